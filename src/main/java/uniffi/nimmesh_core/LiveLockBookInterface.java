/*
 * Declares the lock-listing call that LiveLockBook implements; Companion is a stateless singleton.
 */
package uniffi.nimmesh_core;

import java.util.List;

public interface LiveLockBookInterface {
    public static final Companion INSTANCE = Companion.$$INSTANCE;

   List<FfiNimLock> locks() throws InternalException;

   public static final class Companion {
      static final Companion $$INSTANCE = new Companion();

      private Companion() {
      }
   }
}
