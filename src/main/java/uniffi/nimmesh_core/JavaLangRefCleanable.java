/*
 * Adapts a JDK Cleaner.Cleanable to UniffiCleaner.Cleanable by forwarding clean; the JDK runs each
 * registered action at most once.
 */
package uniffi.nimmesh_core;

import java.lang.ref.Cleaner;

final class JavaLangRefCleanable implements UniffiCleaner.Cleanable {
   private final Cleaner.Cleanable cleanable;

   public final Cleaner.Cleanable getCleanable() {
      return this.cleanable;
   }

   public JavaLangRefCleanable(Cleaner.Cleanable cleanable) {
      super();
      this.cleanable = cleanable;
   }

   @Override
   public void clean() {
      this.cleanable.clean();
   }
}
