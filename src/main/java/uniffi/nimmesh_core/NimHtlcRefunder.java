/*
 * Wraps a native HTLC refunder that is reached only through a handle. Both constructors and
 * newMainnet build that handle through newHandle, which chooses the native constructor by a
 * network flag, lowers the fee and the seed, and checks the call status. refund borrows a cloned
 * handle through callWithHandle, lowers the lock, calls the native refund and lifts the returned
 * buffer into an outcome. Cloning and freeing are inherited from UniffiHandleObject, which is
 * given this type's native clone and free functions.
 */
package uniffi.nimmesh_core;

/**
 * Refunds NIM HTLC locks whose timeout has passed, signing with the refund key it was made with.
 */
public class NimHtlcRefunder extends UniffiHandleObject {
    public NimHtlcRefunder(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_nimmesh_core_fn_clone_nimhtlcrefunder, UniffiLib.INSTANCE::uniffi_nimmesh_core_fn_free_nimhtlcrefunder);
    }

    /**
     * Passes false to newHandle, so this builds a refunder through the non-mainnet native
     * constructor.
     */
    public NimHtlcRefunder(long feeLuna, byte[] refundSeed) {
        this(UniffiWithHandle.INSTANCE, newHandle(feeLuna, refundSeed, false));
    }

    /**
     * The same refunder on mainnet.
     */
    public static NimHtlcRefunder newMainnet(long feeLuna, byte[] refundSeed) {
        return new NimHtlcRefunder(UniffiWithHandle.INSTANCE, newHandle(feeLuna, refundSeed, true));
    }

    private static long newHandle(long feeLuna, byte[] refundSeed, boolean mainnet) {
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        // The flag only chooses which native constructor runs; both take the same lowered fee and
        // seed.
        long created = mainnet
                ? UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_constructor_nimhtlcrefunder_new_mainnet(FfiConverterULong.INSTANCE.lower(feeLuna), FfiConverterByteArray.INSTANCE.lower(refundSeed), status)
                : UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_constructor_nimhtlcrefunder_new(FfiConverterULong.INSTANCE.lower(feeLuna), FfiConverterByteArray.INSTANCE.lower(refundSeed), status);
        // The status is checked before the handle is returned, so the object only ever wraps a
        // handle from a call that passed this check.
        Nimmesh_coreKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        return created;
    }

    /**
     * Still locked before the lock's timeout, refunded after it, and already resolved once
     * refunded.
     */
    public FfiRefundOutcome refund(FfiNimLock lock) throws InternalException {
        RustBuffer.ByValue value = callWithHandle(clonedHandle -> {
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_nimhtlcrefunder_refund((Long) clonedHandle,
                    FfiConverterTypeFfiNimLock.INSTANCE.lower(lock), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            return result;
        });
        // The buffer is decoded after callWithHandle has returned, so the call counter is no
        // longer raised while lifting.
        return FfiConverterTypeFfiRefundOutcome.INSTANCE.lift(value);
    }
}
