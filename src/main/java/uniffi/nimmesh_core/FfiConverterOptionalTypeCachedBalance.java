/*
 * Carries a nullable CachedBalance across the native boundary: lower and lift go through the
 * FfiConverterRustBuffer defaults, which call write into a buffer sized by allocationSize and read
 * from a returned buffer. The two sizes must agree, since bytes left after read are rejected.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

/**
 * Nullable CachedBalance: one presence byte, then the FfiConverterTypeCachedBalance encoding only when
 * non-null.
 */
public final class FfiConverterOptionalTypeCachedBalance implements FfiConverterRustBuffer<CachedBalance> {
    public static final FfiConverterOptionalTypeCachedBalance INSTANCE = new FfiConverterOptionalTypeCachedBalance();

    private FfiConverterOptionalTypeCachedBalance() {
    }

    public final long allocationSize(CachedBalance cachedBalance) {
        if (cachedBalance == null) {
            return 1L;
        }
        // The extra byte is the presence flag: if the inner encoding takes 16 bytes, 17 are
        // reserved.
        return FfiConverterTypeCachedBalance.INSTANCE.allocationSize(cachedBalance) + 1;
    }

    public CachedBalance liftFromRustBuffer(RustBuffer.ByValue byValue) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(byValue);
    }

    public CachedBalance read(ByteBuffer byteBuffer) {
        // Fails with NullPointerException on a null buffer before any byte is consumed.
        byteBuffer.getClass();
        // Any nonzero flag, not only 1, is read as present.
        if (byteBuffer.get() == 0) {
            return null;
        }
        return FfiConverterTypeCachedBalance.INSTANCE.read(byteBuffer);
    }

    public void write(CachedBalance cachedBalance, ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        if (cachedBalance == null) {
            byteBuffer.put((byte) 0);
            return;
        }
        // The flag must come first so read can decide before decoding the balance.
        byteBuffer.put((byte) 1);
        FfiConverterTypeCachedBalance.INSTANCE.write(cachedBalance, byteBuffer);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(CachedBalance cachedBalance) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(cachedBalance);
    }

    public CachedBalance lift(RustBuffer.ByValue byValue) throws InternalException {
        return FfiConverterRustBuffer.super.lift(byValue);
    }

    public RustBuffer.ByValue lower(CachedBalance cachedBalance) {
        return FfiConverterRustBuffer.super.lower(cachedBalance);
    }
}
