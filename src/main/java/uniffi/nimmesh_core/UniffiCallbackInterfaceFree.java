package uniffi.nimmesh_core;

import com.sun.jna.Callback;

/**
 * Native code releasing its handle to a Java object.
 */
public interface UniffiCallbackInterfaceFree extends Callback {
    void callback(long handle) throws InternalException;
}
