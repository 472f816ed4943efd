/*
 * Checked exception that carries only a message, thrown when a handle is cloned on an object that
 * has none.
 */
package uniffi.nimmesh_core;

public final class InternalException extends Exception {
   public InternalException(String message) {
      super(message);
   }
}
