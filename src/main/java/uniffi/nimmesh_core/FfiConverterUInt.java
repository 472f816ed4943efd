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
    public long allocationSize_I7RO_PI(UnsignedInt value) {
        return allocationSize_j8A87jM(value.value);
    }

    public long allocationSize_j8A87jM(int value) {
        // Always 4 bytes, whatever the value.
        return 4;
    }

    @Override
    public UnsignedInt lift(Integer value) {
        return new UnsignedInt(lift_OGnWXxg(value.intValue()));
    }

    public int lift_OGnWXxg(int value) {
        // Identity: values above 2^31-1 are held as negative ints. For example, 4,000,000,000 is
        // stored as -294,967,296.
        return value;
    }

    @Override
    public UnsignedInt liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return new UnsignedInt(liftFromRustBuffer_OGnWXxg(rbuf));
    }

    public int liftFromRustBuffer_OGnWXxg(RustBuffer.ByValue rbuf) throws InternalException {
        // Unwraps the UnsignedInt from the shared buffer path to return the raw int.
        return FfiConverter.super.liftFromRustBuffer(rbuf).value;
    }

    @Override
    public Integer lower(UnsignedInt value) {
        return lower_WZ4Q5Ns(value.value);
    }

    public Integer lower_WZ4Q5Ns(int value) {
        return Integer.valueOf(value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(UnsignedInt value) {
        return lowerIntoRustBuffer_WZ4Q5Ns(value.value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer_WZ4Q5Ns(int value) {
        // Rewraps the raw int so the shared buffer path can size it and call write.
        return FfiConverter.super.lowerIntoRustBuffer(new UnsignedInt(value));
    }

    @Override
    public UnsignedInt read(ByteBuffer buf) {
        return new UnsignedInt(read_OGnWXxg(buf));
    }

    public int read_OGnWXxg(ByteBuffer buf) {
        // Consumes four bytes in the buffer's current byte order. Write uses the same buffer
        // order, so both sides agree.
        return lift_OGnWXxg(buf.getInt());
    }

    @Override
    public void write(UnsignedInt value, ByteBuffer buf) {
        write_qim9Vi0(value.value, buf);
    }

    public void write_qim9Vi0(int value, ByteBuffer buf) {
        buf.putInt(value);
    }
}
