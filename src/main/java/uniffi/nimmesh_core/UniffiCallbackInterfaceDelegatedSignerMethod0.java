package uniffi.nimmesh_core;

import com.sun.jna.Callback;

/**
 * DelegatedSigner.signTransferDelegated called from native code; the result goes to uniffiOutReturn.
 */
public interface UniffiCallbackInterfaceDelegatedSignerMethod0 extends Callback {
    void callback(long uniffiHandle, RustBuffer.ByValue intent, RustBuffer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) throws InternalException;
}
