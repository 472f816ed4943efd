/*
 * JNA callback shape: native code passes the object's handle, a pointer for the return value and a
 * status to fill.
 */
package uniffi.nimmesh_core;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

/**
 * BleRadio.startAdvertising called from native code.
 */
public interface UniffiCallbackInterfaceBleRadioMethod0 extends Callback {
    void callback(long uniffiHandle, Pointer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) throws InternalException;
}
