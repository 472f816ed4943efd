package uniffi.nimmesh_core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.function.ToLongBiFunction;

import unnamed.Preconditions;
import unnamed.ThrowableHandler;

/**
 * The handle keeping of EnclaveKeyImpl, DelegatedSignerImpl and NimHtlcRefunder: calls and destroy
 * share callCounter as in BleRadioImpl, so the native free runs once, after the last call. Each
 * call gets its own clone of the handle.
 */
public abstract class UniffiHandleObject implements Disposable, AutoCloseable {
    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);
    private final AtomicLong callCounter = new AtomicLong(1);
    private final long handle;
    private final ToLongBiFunction<Long, UniffiRustCallStatus> clone;
    private final UniffiCleaner.Cleanable cleanable;

    protected UniffiHandleObject(long handle, ToLongBiFunction<Long, UniffiRustCallStatus> clone,
            BiConsumer<Long, UniffiRustCallStatus> free) {
        this.handle = handle;
        this.clone = clone;
        // The clean action holds the handle and the free function only, so this object can still
        // become unreachable.
        this.cleanable = UniffiLib.INSTANCE.getCleaner().register(this, () -> {
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            free.accept(handle, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        });
    }

    /**
     * Runs block with a cloned handle while the call counter holds the object alive.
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
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean();
        }
    }

    public final long uniffiCloneHandle() {
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        long cloned = clone.applyAsLong(handle, status);
        Nimmesh_coreKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        return cloned;
    }
}
