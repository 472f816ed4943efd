package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

/**
 * Wire layout: the contract string, value, timeoutMs, then the fundingTxHash string. There are no
 * tags, so order alone identifies the fields.
 */
public final class FfiConverterTypeFfiNimLock implements FfiConverterRustBuffer<FfiNimLock> {
    public static final FfiConverterTypeFfiNimLock INSTANCE = new FfiConverterTypeFfiNimLock();

    private FfiConverterTypeFfiNimLock() {
    }

    @Override
    public long allocationSize_I7RO_PI(FfiNimLock lock) {
        // Must cover the same four fields as write, with the same converters.
        return FfiConverterString.INSTANCE.allocationSize_I7RO_PI(lock.getContract()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(lock.getValue_s_VKNKU()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(lock.getTimeoutMs_s_VKNKU()) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(lock.getFundingTxHash());
    }

    @Override
    public void write(FfiNimLock lock, ByteBuffer byteBuffer) {
        FfiConverterString.INSTANCE.write(lock.getContract(), byteBuffer);
        FfiConverterULong.INSTANCE.write_4PLdz1A(lock.getValue_s_VKNKU(), byteBuffer);
        // Both value and timeoutMs are ULongs. Swapping them in write without changing read would
        // decode without error but exchange the two values.
        FfiConverterULong.INSTANCE.write_4PLdz1A(lock.getTimeoutMs_s_VKNKU(), byteBuffer);
        FfiConverterString.INSTANCE.write(lock.getFundingTxHash(), byteBuffer);
    }

    @Override
    public FfiNimLock read(ByteBuffer byteBuffer) {
        // Arguments are evaluated left to right, so the reads consume fields in the order write
        // emitted them.
        return new FfiNimLock(FfiConverterString.INSTANCE.read(byteBuffer), FfiConverterULong.INSTANCE.read_I7RO_PI(byteBuffer), FfiConverterULong.INSTANCE.read_I7RO_PI(byteBuffer), FfiConverterString.INSTANCE.read(byteBuffer), null);
    }

    @Override
    public FfiNimLock liftFromRustBuffer(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(FfiNimLock lock) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(lock);
    }

    @Override
    public FfiNimLock lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(FfiNimLock lock) {
        return FfiConverterRustBuffer.super.lower(lock);
    }
}
