/*
 * JNA callback shape in which only the peer arrives, as a Rust buffer, next to the handle, the
 * return pointer and the status.
 */
package uniffi.nimmesh_core;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

/**
 * BleRadio.disconnect called from native code.
 */
public interface UniffiCallbackInterfaceBleRadioMethod3 extends Callback {
    void callback(long uniffiHandle, RustBuffer.ByValue peer, Pointer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) throws InternalException;
}
