package uniffi.nimmesh_core;

import com.sun.jna.Callback;

/**
 * EnclaveKey.publicKey called from native code; the result goes to uniffiOutReturn.
 */
public interface UniffiCallbackInterfaceEnclaveKeyMethod0 extends Callback {
    void callback(long uniffiHandle, RustBuffer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) throws InternalException;
}
