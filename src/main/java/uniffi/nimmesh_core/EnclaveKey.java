package uniffi.nimmesh_core;

/**
 * The key that signs for a wallet: the app implements it over a key it keeps, and native code calls
 * it through the vtable.
 */
public interface EnclaveKey {
    byte[] publicKey() throws InternalException;

    /**
     * Signs content with the key and returns the signature.
     */
    byte[] signContent(byte[] content) throws InternalException;
}
