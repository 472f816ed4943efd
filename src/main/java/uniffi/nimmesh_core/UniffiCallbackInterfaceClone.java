package uniffi.nimmesh_core;

import com.sun.jna.Callback;

/**
 * Native code asking for a second handle to a Java object.
 */
public interface UniffiCallbackInterfaceClone extends Callback {
    long callback(long handle) throws InternalException;
}
