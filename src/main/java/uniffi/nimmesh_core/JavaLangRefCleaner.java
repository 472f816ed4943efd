/*
 * Implements UniffiCleaner with one JDK Cleaner, which owns a background thread. register ties an
 * action to an object's reachability and wraps the result in JavaLangRefCleanable.
 */
package uniffi.nimmesh_core;

import java.lang.ref.Cleaner;
import java.util.Objects;

final class JavaLangRefCleaner implements UniffiCleaner {
   private final Cleaner cleaner = Cleaner.create();

   public JavaLangRefCleaner() {
   }

   public final Cleaner getCleaner() {
      return this.cleaner;
   }

   @Override
   public UniffiCleaner.Cleanable register(Object value, Runnable action) {
      return new JavaLangRefCleanable(Objects.requireNonNull(this.cleaner.register(value, action)));
   }
}
