/*
 * Carries unsigned 32-bit integers as four raw bytes, wrapped in UnsignedInt on the Java side. The
 * interface methods unwrap and forward to primitive-int overloads, which other converters, such as
 * the signed transfer and transfer intent ones, call directly through readInt and write(int, ...);
 * lift and lower pass the bits through unchanged.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

import unnamed.UnsignedInt;

/**
 * FfiConverter for UInt
 */
public final class FfiConverterUInt implements FfiConverter<UnsignedInt, Integer> {
    public static final FfiConverterUInt INSTANCE = new FfiConverterUInt();

    private FfiConverterUInt() {
    }

    @Override
    public long allocationSize(UnsignedInt value) {
        return allocationSize(value.value);
    }

    public long allocationSize(int value) {
        // Fixed at 4 bytes whatever the value, matching the single putInt in write.
        return 4;
    }

    @Override
    public UnsignedInt lift(Integer value) {
        return new UnsignedInt(lift(value.intValue()));
    }

    public int lift(int value) {
        // Identity: an int of -1 holds the same bits as the unsigned value 4294967295, and no
        // range check is applied.
        return value;
    }

    @Override
    public UnsignedInt liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return new UnsignedInt(liftIntFromRustBuffer(rbuf));
    }

    public int liftIntFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverter.super.liftFromRustBuffer(rbuf).value;
    }

    @Override
    public Integer lower(UnsignedInt value) {
        return lower(value.value);
    }

    public Integer lower(int value) {
        return Integer.valueOf(value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(UnsignedInt value) {
        return lowerIntoRustBuffer(value.value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(int value) {
        // Wraps the primitive so the interface's default lowering can be reused.
        return FfiConverter.super.lowerIntoRustBuffer(new UnsignedInt(value));
    }

    @Override
    public UnsignedInt read(ByteBuffer buf) {
        return new UnsignedInt(readInt(buf));
    }

    public int readInt(ByteBuffer buf) {
        return lift(buf.getInt());
    }

    @Override
    public void write(UnsignedInt value, ByteBuffer buf) {
        write(value.value, buf);
    }

    public void write(int value, ByteBuffer buf) {
        buf.putInt(value);
    }
}
