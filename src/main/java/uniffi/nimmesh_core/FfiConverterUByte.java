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
    public long allocationSize_I7RO_PI(UnsignedByte value) {
        return allocationSize_qRK8ubM(value.value);
    }

    public long allocationSize_qRK8ubM(byte value) {
        // Always 1 byte, whatever the value.
        return 1;
    }

    @Override
    public UnsignedByte lift(Byte value) {
        return new UnsignedByte(lift_Wa3L5BU(value.byteValue()));
    }

    public byte lift_Wa3L5BU(byte value) {
        // Identity: bits are kept as-is, so 128 to 255 appear as negative Java bytes. For example,
        // 200 is held as -56.
        return value;
    }

    @Override
    public UnsignedByte liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return new UnsignedByte(liftFromRustBuffer_Wa3L5BU(rbuf));
    }

    public byte liftFromRustBuffer_Wa3L5BU(RustBuffer.ByValue rbuf) throws InternalException {
        // Unwraps the UnsignedByte from the shared buffer path to return the raw byte.
        return FfiConverter.super.liftFromRustBuffer(rbuf).value;
    }

    @Override
    public Byte lower(UnsignedByte value) {
        return lower_7apg3OU(value.value);
    }

    public Byte lower_7apg3OU(byte value) {
        return Byte.valueOf(value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(UnsignedByte value) {
        return lowerIntoRustBuffer_7apg3OU(value.value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer_7apg3OU(byte value) {
        // Rewraps the raw byte so the shared buffer path can size it and call write.
        return FfiConverter.super.lowerIntoRustBuffer(new UnsignedByte(value));
    }

    @Override
    public UnsignedByte read(ByteBuffer buf) {
        return new UnsignedByte(read_Wa3L5BU(buf));
    }

    public byte read_Wa3L5BU(ByteBuffer buf) {
        // Consumes exactly one byte and advances the position by one.
        return lift_Wa3L5BU(buf.get());
    }

    @Override
    public void write(UnsignedByte value, ByteBuffer buf) {
        write_0ky7B_Q(value.value, buf);
    }

    public void write_0ky7B_Q(byte value, ByteBuffer buf) {
        buf.put(value);
    }
}
