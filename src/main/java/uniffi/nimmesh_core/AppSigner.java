/*
 * Wraps a Rust-side signer reached through a numeric handle, so Java can ask it for an address
 * string and have it sign a transfer intent. Each method takes a unit of callCounter with a
 * compare-and-set loop, passes a fresh clone of the handle and a call-status object across the
 * FFI, checks that status, and gives the unit back in a finally block. The counter starts at 1 for
 * the object itself, and destroy removes that unit. Whichever step brings the count to zero runs
 * the cleanable, whose UniffiCleanAction frees the Rust object, and after that every call fails as
 * destroyed.
 */
package uniffi.nimmesh_core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.DefaultConstructorMarker;
import unnamed.Preconditions;
import unnamed.ThrowableHandler;

public class AppSigner implements Disposable, AutoCloseable, AppSignerInterface {

    private final AtomicBoolean wasDestroyed;
    /**
     * Holds 1 for the object itself plus one per call in flight; zero means the Rust object is
     * freed or being freed, so no new call may start.
     */
    private final AtomicLong callCounter;
    /**
     * Zero only for instances built with NoHandle, which cleanup skips and uniffiCloneHandle
     * rejects.
     */
    private final long handle;
    private final UniffiCleaner.Cleanable cleanable;

    public AppSigner(UniffiWithHandle withHandle, long handle) {
        this.wasDestroyed = new AtomicBoolean(false);
        this.callCounter = new AtomicLong(1);
        this.handle = handle;
        // The clean action captures only the long handle, never this, so registering it does not
        // keep the wrapper reachable; freeing then happens through destroy or through the cleaner.
        this.cleanable = UniffiLib.INSTANCE.getCleaner().register(this, new UniffiCleanAction(handle));
    }

    @Override
    public String address() {
        FfiConverterString liftReturn = FfiConverterString.INSTANCE;
        while (true) {
            long count = callCounter.get();
            // Zero means destroy already released the last unit, so the loop exits to the
            // destroyed failure instead of using a freed handle.
            if (count == 0L) {
                break;
            }
            if (count == Long.MAX_VALUE) {
                Preconditions.fail(getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            // A failed CAS means another thread changed the count since get, so the loop rereads
            // it. Example: two threads both read 1; one sets 2, the other's CAS fails, it rereads
            // 2 and sets 3.
            if (callCounter.compareAndSet(count, 1L + count)) {
                RustBuffer.ByValue value;
                try {
                    // The native call gets a clone rather than handle itself; for a NoHandle
                    // instance uniffiCloneHandle throws, and the finally block still returns the
                    // unit taken above.
                    long clonedHandle = uniffiCloneHandle();
                    SignException.ErrorHandler handler = SignException.ErrorHandler;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_appsigner_address(clonedHandle, status);
                    Nimmesh_coreKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    // If destroy ran during this call, this decrement reaches zero, so the Rust
                    // object is freed only after the native call returns. Example: entry 1 → 2,
                    // destroy 2 → 1, here 1 → 0 and clean runs.
                    if (callCounter.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                // Lifting runs after the unit is released because it reads only the returned
                // buffer, not the handle.
                return liftReturn.lift(value);
            }
        }
        Preconditions.fail(getClass().getSimpleName().concat(" object has already been destroyed"));
        return null;
    }

    /**
     * Uses the same guard as address; the intent is lowered into its FFI form inside the guarded
     * block, and the returned buffer is lifted into a SignedTransfer.
     */
    @Override
    public SignedTransfer signTransfer(TransferIntent intent) throws InternalException {
        FfiConverterTypeSignedTransfer liftReturn = FfiConverterTypeSignedTransfer.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                break;
            }
            if (count == Long.MAX_VALUE) {
                Preconditions.fail(getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, 1L + count)) {
                RustBuffer.ByValue value;
                try {
                    long clonedHandle = uniffiCloneHandle();
                    SignException.ErrorHandler handler = SignException.ErrorHandler;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_appsigner_sign_transfer(clonedHandle,
                            FfiConverterTypeTransferIntent.INSTANCE.lower(intent), status);
                    Nimmesh_coreKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                return liftReturn.lift(value);
            }
        }
        Preconditions.fail(getClass().getSimpleName().concat(" object has already been destroyed"));
        return null;
    }

    /**
     * Lets outside code run block with a cloned handle while holding a counter unit, so the Rust
     * object cannot be freed before block returns; the result is cast unchecked to R.
     */
    public final <R> R callWithHandle(ThrowableHandler block) {
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                break;
            }
            if (count == Long.MAX_VALUE) {
                Preconditions.fail(getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, 1L + count)) {
                try {
                    return (R) block.invoke(uniffiCloneHandle());
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleanable;
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
            }
        }
        Preconditions.fail(getClass().getSimpleName().concat(" object has already been destroyed"));
        return null;
    }

    @Override
    public synchronized void close() {
        this.destroy();
    }

    @Override
    public void destroy() {
        // Only the first caller wins this compareAndSet, so the object's own unit is subtracted
        // exactly once; repeated close or destroy calls do nothing.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            if (this.callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    /**
     * The cleaner runs this to free the Rust signer behind handle; a zero handle returns at once
     * because there is no Rust object.
     */
    public static final class UniffiCleanAction implements Runnable {
        private final long handle;

        public UniffiCleanAction(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            if (handle == 0) {
                return;
            }
            UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_free_appsigner(handle, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(handler, status);
        }
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return cleanable;
    }

    public final long getHandle() {
        return handle;
    }

	/**
	 * Clone a handle for passing it to Rust.
	 *
	 * @suppress
	 */
    public final long uniffiCloneHandle() {
        try {
            if (handle == 0L) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long cloned = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_clone_appsigner(handle, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(handler, status);
            return cloned;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds an instance with no Rust object: handle zero and no cleanable, so destroy only
     * adjusts the counter and every method fails at uniffiCloneHandle.
     */
    public AppSigner(NoHandle noHandle) {
        this.wasDestroyed = new AtomicBoolean(false);
        this.callCounter = new AtomicLong(1);
        this.handle = 0L;
        this.cleanable = null;
    }

    public AppSigner(EnclaveKey key) {
        this(UniffiWithHandle.INSTANCE, newHandle(key));
    }

    /**
     * Lowers the key, asks Rust to construct the signer, and returns the new handle once the call
     * status has been checked; the public constructor then registers it for cleanup.
     */
    private static long newHandle(EnclaveKey key) {
        UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        long created = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_constructor_appsigner_new(
                FfiConverterTypeEnclaveKey.INSTANCE.lower(key), status);
        Nimmesh_coreKt.uniffiCheckCallStatus(handler, status);
        return created;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
