/*
 * Converts FfiNimLock to and from a byte buffer as a string, two ULong values and another string,
 * in that fixed order. allocationSize, write and read follow the same field sequence, so changing
 * one requires changing the other two.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFfiNimLock implements FfiConverterRustBuffer<FfiNimLock> {
    public static final FfiConverterTypeFfiNimLock INSTANCE = new FfiConverterTypeFfiNimLock();

    private FfiConverterTypeFfiNimLock() {
    }

    @Override
    public long allocationSize(FfiNimLock lock) {
        // The two string terms depend on their contents, so the size is computed for each lock.
        return FfiConverterString.INSTANCE.allocationSize(lock.getContract()) + FfiConverterULong.INSTANCE.allocationSize(lock.getValue()) + FfiConverterULong.INSTANCE.allocationSize(lock.getTimeoutMs()) + FfiConverterString.INSTANCE.allocationSize(lock.getFundingTxHash());
    }

    @Override
    public void write(FfiNimLock lock, ByteBuffer byteBuffer) {
        FfiConverterString.INSTANCE.write(lock.getContract(), byteBuffer);
        FfiConverterULong.INSTANCE.write(lock.getValue(), byteBuffer);
        FfiConverterULong.INSTANCE.write(lock.getTimeoutMs(), byteBuffer);
        FfiConverterString.INSTANCE.write(lock.getFundingTxHash(), byteBuffer);
    }

    @Override
    public FfiNimLock read(ByteBuffer byteBuffer) {
        // Arguments are evaluated left to right, so contract, value, timeoutMs and fundingTxHash
        // are read in the order write emitted them.
        return new FfiNimLock(FfiConverterString.INSTANCE.read(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterString.INSTANCE.read(byteBuffer), null);
    }

    @Override
    public FfiNimLock liftFromRustBuffer(RustBuffer.ByValue value) throws InternalException {
        // Forwards to the FfiConverterRustBuffer default unchanged.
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
