/*
 * Passes unsigned 8-bit values across the boundary as a single raw byte, wrapping them in
 * UnsignedByte on the Java side. Each interface method unwraps to a primitive-byte overload that
 * does the work, so callers holding a plain byte can skip the wrapper; lift and lower leave the
 * bits untouched, and the buffer form takes exactly one byte.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

import unnamed.UnsignedByte;

/**
 * FfiConverter for UByte
 */
public final class FfiConverterUByte implements FfiConverter<UnsignedByte, Byte> {
    public static final FfiConverterUByte INSTANCE = new FfiConverterUByte();

    private FfiConverterUByte() {
    }

    @Override
    public long allocationSize(UnsignedByte value) {
        return allocationSize(value.value);
    }

    public long allocationSize(byte value) {
        return 1;
    }

    @Override
    public UnsignedByte lift(Byte value) {
        return new UnsignedByte(lift(value.byteValue()));
    }

    public byte lift(byte value) {
        // No conversion happens: a byte of -56 keeps the bit pattern that an unsigned reader sees
        // as 200.
        return value;
    }

    @Override
    public UnsignedByte liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return new UnsignedByte(liftByteFromRustBuffer(rbuf));
    }

    public byte liftByteFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        // Reuses the interface's default RustBuffer lifting, then unwraps the UnsignedByte it
        // returns to a primitive.
        return FfiConverter.super.liftFromRustBuffer(rbuf).value;
    }

    @Override
    public Byte lower(UnsignedByte value) {
        return lower(value.value);
    }

    public Byte lower(byte value) {
        return Byte.valueOf(value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(UnsignedByte value) {
        return lowerIntoRustBuffer(value.value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(byte value) {
        return FfiConverter.super.lowerIntoRustBuffer(new UnsignedByte(value));
    }

    @Override
    public UnsignedByte read(ByteBuffer buf) {
        return new UnsignedByte(readByte(buf));
    }

    public byte readByte(ByteBuffer buf) {
        return lift(buf.get());
    }

    @Override
    public void write(UnsignedByte value, ByteBuffer buf) {
        write(value.value, buf);
    }

    public void write(byte value, ByteBuffer buf) {
        buf.put(value);
    }
}
