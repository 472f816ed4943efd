/*
 * Field-less singleton: the private constructor leaves INSTANCE as its only instance.
 */
package uniffi.nimmesh_core;

public final class UniffiWithHandle {
   public static final UniffiWithHandle INSTANCE = new UniffiWithHandle();
   private UniffiWithHandle() {
   }
}
