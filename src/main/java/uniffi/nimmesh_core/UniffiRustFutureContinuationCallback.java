/*
 * Continuation passed to UniffiLib's rust_future poll functions and invoked from native code.
 */
package uniffi.nimmesh_core;

import com.sun.jna.Callback;

public interface UniffiRustFutureContinuationCallback extends Callback {
   void callback(long handle, byte pollResult);
}
