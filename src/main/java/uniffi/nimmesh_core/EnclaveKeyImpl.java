package uniffi.nimmesh_core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.Preconditions;
import unnamed.ThrowableHandler;

/**
 * An EnclaveKey that lives on the native side, called through its handle. Calls and destroy share callCounter as in BleRadioImpl, so the native free runs once,
 * after the last call.
 */
public class EnclaveKeyImpl implements Disposable, AutoCloseable, EnclaveKey {

    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);
    private final AtomicLong callCounter = new AtomicLong(1);
    private final long handle;
    private final UniffiCleaner.Cleanable cleanable;

    public EnclaveKeyImpl(UniffiWithHandle withHandle, long handle) {
        this.handle = handle;
        this.cleanable = UniffiLib.INSTANCE.getCLEANER$core().register(this, new UniffiCleanAction(handle));
    }

    @Override
    public byte[] publicKey() throws InternalException {
        RustBuffer.ByValue value = callWithHandle$core(clonedHandle -> {
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_enclavekey_public_key((Long) clonedHandle, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            return result;
        });
        return FfiConverterByteArray.INSTANCE.lift(value);
    }

    @Override
    public byte[] signContent(byte[] content) throws InternalException {
        RustBuffer.ByValue value = callWithHandle$core(clonedHandle -> {
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_enclavekey_sign_content((Long) clonedHandle,
                    FfiConverterByteArray.INSTANCE.lower(content), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            return result;
        });
        return FfiConverterByteArray.INSTANCE.lift(value);
    }

    /**
     * Runs block with a cloned handle while the call counter holds the object alive.
     */
    public final <R> R callWithHandle$core(ThrowableHandler block) {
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
                    if (callCounter.decrementAndGet() == 0L && cleanable != null) {
                        cleanable.clean();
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
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L && cleanable != null) {
            cleanable.clean();
        }
    }

    public final long uniffiCloneHandle() {
        try {
            if (handle == 0L) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long cloned = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_clone_enclavekey(handle, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            return cloned;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class UniffiCleanAction implements Runnable {
        private final long handle;

        public UniffiCleanAction(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            if (handle != 0L) {
                UniffiRustCallStatus status = new UniffiRustCallStatus();
                UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_free_enclavekey(handle, status);
                Nimmesh_coreKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            }
        }
    }
}
