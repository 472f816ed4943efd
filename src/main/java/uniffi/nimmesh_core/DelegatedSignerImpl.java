package uniffi.nimmesh_core;

/**
 * A DelegatedSigner that lives on the native side, called through its handle.
 */
public class DelegatedSignerImpl extends UniffiHandleObject implements DelegatedSigner {
    public DelegatedSignerImpl(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_nimmesh_core_fn_clone_delegatedsigner, UniffiLib.INSTANCE::uniffi_nimmesh_core_fn_free_delegatedsigner);
    }

    /**
     * A signing failure arrives as the SignException that the native side reports.
     */
    @Override
    public SignedTransfer signTransferDelegated(TransferIntent intent) throws InternalException {
        RustBuffer.ByValue value = callWithHandle(clonedHandle -> {
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_delegatedsigner_sign_transfer_delegated((Long) clonedHandle,
                    FfiConverterTypeTransferIntent.INSTANCE.lower(intent), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(SignException.ErrorHandler, status);
            return result;
        });
        return FfiConverterTypeSignedTransfer.INSTANCE.lift(value);
    }
}
