/*
 * Forwards each EnclaveKey call to a native object by its handle. callWithHandle hands each call a
 * cloned handle, and a new UniffiRustCallStatus collects the outcome. uniffiCheckCallStatus, with
 * the null error handler, checks that status before the result is used. The returned RustBuffer is
 * then lifted into a byte array by FfiConverterByteArray.
 */
package uniffi.nimmesh_core;

/**
 * An EnclaveKey that lives on the native side, called through its handle.
 */
public class EnclaveKeyImpl extends UniffiHandleObject implements EnclaveKey {
    public EnclaveKeyImpl(UniffiWithHandle withHandle, long handle) {
        // The base class gets the native clone and free functions for this kind of handle.
        super(handle, UniffiLib.INSTANCE::uniffi_nimmesh_core_fn_clone_enclavekey, UniffiLib.INSTANCE::uniffi_nimmesh_core_fn_free_enclavekey);
    }

    @Override
    public byte[] publicKey() throws InternalException {
        RustBuffer.ByValue value = callWithHandle(clonedHandle -> {
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_enclavekey_public_key((Long) clonedHandle, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            return result;
        });
        // Reads a 4-byte length and then that many bytes, and frees the buffer; any bytes left
        // over raise an error.
        return FfiConverterByteArray.INSTANCE.lift(value);
    }

    @Override
    public byte[] signContent(byte[] content) throws InternalException {
        RustBuffer.ByValue value = callWithHandle(clonedHandle -> {
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // The content is lowered into a new RustBuffer, with its length prefix first, before
            // the native call.
            RustBuffer.ByValue result = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_enclavekey_sign_content((Long) clonedHandle,
                    FfiConverterByteArray.INSTANCE.lower(content), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            return result;
        });
        return FfiConverterByteArray.INSTANCE.lift(value);
    }
}
