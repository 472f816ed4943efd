/*
 * Has the same JNA shape as the advertising callback: the handle, a return pointer and a call
 * status, with no other arguments.
 */
package uniffi.nimmesh_core;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

/**
 * BleRadio.startScanning called from native code.
 */
public interface UniffiCallbackInterfaceBleRadioMethod1 extends Callback {
    void callback(long uniffiHandle, Pointer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) throws InternalException;
}
