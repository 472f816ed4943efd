package uniffi.nimmesh_core;

import com.sun.jna.Callback;

/**
 * EnclaveKey.signContent called from native code; the result goes to uniffiOutReturn.
 */
public interface UniffiCallbackInterfaceEnclaveKeyMethod1 extends Callback {
    void callback(long uniffiHandle, RustBuffer.ByValue content, RustBuffer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) throws InternalException;
}
