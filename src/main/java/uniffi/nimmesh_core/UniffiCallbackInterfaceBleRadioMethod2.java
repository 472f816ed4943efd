/*
 * JNA callback shape in which the peer and the payload arrive as Rust buffers, followed by the
 * return pointer and the call status.
 */
package uniffi.nimmesh_core;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

/**
 * BleRadio.send called from native code.
 */
public interface UniffiCallbackInterfaceBleRadioMethod2 extends Callback {
    void callback(long uniffiHandle, RustBuffer.ByValue peer, RustBuffer.ByValue data, Pointer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) throws InternalException;
}
