/*
 * Owns a native lock book through a long handle and guards it with a reference count. callCounter
 * starts at 1 for the owner; each call raises it, clones the handle for the native side, then
 * lowers it again, and destroy or close drops the owner's 1. Whoever brings the count to 0 runs
 * cleanable, whose UniffiCleanAction frees the handle. The cleaner also runs that action if the
 * object becomes unreachable. Example: the count goes 1, then 2 during locks; if destroy runs
 * during the call the count drops to 1, and the call's finally takes it to 0 and frees the handle.
 */
package uniffi.nimmesh_core;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.DefaultConstructorMarker;
import unnamed.Preconditions;
import unnamed.ThrowableHandler;

public class LiveLockBook implements Disposable, AutoCloseable, LiveLockBookInterface {
    public static final Companion Companion = new Companion(null);
   /**
    * Makes sure the owner's reference is dropped only once, however often destroy or close is
    * called.
    */
   private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);
   /**
    * Zero means the object is destroyed and the handle released; new calls are refused from then
    * on.
    */
   private final AtomicLong callCounter;
   private final long handle;
   private final UniffiCleaner.Cleanable cleanable;
    
    // Creates the native lock book and returns its handle
    private static long newHandle() {
        // The status is filled in by the native constructor and checked before the handle is used.
        UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        long newHandle = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_constructor_livelockbook_new(status);
        Nimmesh_coreKt.uniffiCheckCallStatus(handler, status);
        return newHandle;
    }
    
   public LiveLockBook(UniffiWithHandle handleHolder, long handle) {
      super();
      this.callCounter = new AtomicLong(1L);
      this.handle = handle;
      // The action holds only the handle, not this object, so the object can still become
      // unreachable and be cleaned.
      this.cleanable = UniffiLib.INSTANCE.getCleaner().register(this, new UniffiCleanAction(this.handle));
   }

   /**
    * Builds an object with handle 0 and no cleanable; uniffiCloneHandle throws on it, and destroy
    * frees nothing.
    */
   public LiveLockBook(NoHandle noHandle) {
      this.callCounter = new AtomicLong(1L);
      this.handle = 0L;
      this.cleanable = null;
   }

   public LiveLockBook() {
      this(UniffiWithHandle.INSTANCE, newHandle());
   }

   public final long getHandle() {
      return this.handle;
   }

   public final UniffiCleaner.Cleanable getCleanable() {
      return this.cleanable;
   }

   /**
    * The reads and compareAndSet retry in a loop, so a count changed by another thread is re-read
    * instead of lost.
    */
   public final <R> R callWithHandle(ThrowableHandler block) {
      while(true) {
         long count = this.callCounter.get();
         if (count == 0L) {
            // Preconditions.fail reports the error; if it returns, the method yields null.
            Preconditions.fail(this.getClass().getSimpleName() + " object has already been destroyed");
            return (R)null;
         }

         // Stops at Long.MAX_VALUE so count + 1 cannot wrap around to a negative value.
         if (count == Long.MAX_VALUE) {
            Preconditions.fail(this.getClass().getSimpleName() + " call counter would overflow");
            return (R)null;
         }

         if (this.callCounter.compareAndSet(count, count + 1L)) {
            try {
               return (R) block.invoke(this.uniffiCloneHandle());
            } finally {
               // Releases this call's reference; if destroy ran during the call, this is the point
               // where the handle gets freed.
               if (this.callCounter.decrementAndGet() == 0L) {
                  if (this.cleanable != null) {
                     this.cleanable.clean();
                  }
               }
            }
         }
      }
   }

   @Override
   public synchronized void close() {
      this.destroy();
   }

   @Override
   public void destroy() {
      if (this.wasDestroyed.compareAndSet(false, true)) {
         // Drops the initial reference of 1; with no call in progress this reaches 0 and frees the
         // handle right away.
         long count = this.callCounter.decrementAndGet();
         if (count == 0L) {
            if (this.cleanable != null) {
               this.cleanable.clean();
            }
         }
      }
   }

   @Override
   public List<FfiNimLock> locks() throws InternalException {
      // Same reference-count loop as callWithHandle, written out here for the native locks call.
      while(true) {
         long count = this.callCounter.get();
         if (count == 0L) {
            Preconditions.fail(this.getClass().getSimpleName() + " object has already been destroyed");
            return null;
         }

         if (count == Long.MAX_VALUE) {
            Preconditions.fail(this.getClass().getSimpleName() + " call counter would overflow");
            return null;
         }

         if (this.callCounter.compareAndSet(count, count + 1L)) {
            RustBuffer.ByValue value;
            try {
               // The native call receives a cloned handle, so the original stays owned by this
               // object.
               long clonedHandle = this.uniffiCloneHandle();
               UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
               UniffiRustCallStatus status = new UniffiRustCallStatus();
               value = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_livelockbook_locks(clonedHandle, status);
               Nimmesh_coreKt.uniffiCheckCallStatus(handler, status);
            } finally {
               if (this.callCounter.decrementAndGet() == 0L) {
                  if (this.cleanable != null) {
                     this.cleanable.clean();
                  }
               }
            }
            // The buffer is lifted after the count is released, since turning it into a list no
            // longer needs the handle.
            return (List) FfiConverterSequenceTypeFfiNimLock.INSTANCE.lift(value);
         }
      }
   }

   public final long uniffiCloneHandle() {
      try {
         // Handle 0 marks a NoHandle object, which has nothing to clone.
         if (this.handle == 0L) {
            throw new InternalException("uniffiCloneHandle() called on NoHandle object");
         } else {
            UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long clonedHandle = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_clone_livelockbook(this.handle, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(handler, status);
            return clonedHandle;
         }
      } catch (Throwable error) {
         // Rethrows InternalException or any other failure unchecked, because this method declares
         // no checked exceptions.
         throw sneakyThrow(error);
      }
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is thrown unchanged and
      // never wrapped.
      throw (T) thrown;
   }

   public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
   }

   /**
    * A static class, so it keeps no reference to the outer object and cannot keep it reachable.
    */
   public static final class UniffiCleanAction implements Runnable {
       private final long handle;
       
       public UniffiCleanAction(long handle) {
           this.handle = handle;
       }
       
       @Override
       public void run() {
           // Skips handle 0, so NoHandle objects never reach the native free.
           if (this.handle != 0L) {
               UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
               UniffiRustCallStatus status = new UniffiRustCallStatus();
               UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_free_livelockbook(this.handle, status);
               Nimmesh_coreKt.uniffiCheckCallStatus(handler, status);
           }
       }
   }
}
