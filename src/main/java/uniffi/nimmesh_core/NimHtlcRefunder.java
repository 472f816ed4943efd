package uniffi.nimmesh_core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.Preconditions;
import unnamed.ThrowableHandler;

/**
 * Refunds NIM HTLC locks whose timeout has passed, signing with the refund key it was made with. Calls and destroy share callCounter as in BleRadioImpl, so the native free runs once,
 * after the last call.
 */
public class NimHtlcRefunder implements Disposable, AutoCloseable {

    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);
    private final AtomicLong callCounter = new AtomicLong(1);
    private final long handle;
    private final UniffiCleaner.Cleanable cleanable;

    public NimHtlcRefunder(UniffiWithHandle withHandle, long handle) {
        this.handle = handle;
        this.cleanable = UniffiLib.INSTANCE.getCLEANER$core().register(this, new UniffiCleanAction(handle));
    }

    public NimHtlcRefunder(long feeLuna, byte[] refundSeed) {
        this(UniffiWithHandle.INSTANCE, newHandle(feeLuna, refundSeed, false));
    }

    /**
     * The same refunder on mainnet.
     */
    public static NimHtlcRefunder newMainnet(long feeLuna, byte[] refundSeed) {
        return new NimHtlcRefunder(UniffiWithHandle.INSTANCE, newHandle(feeLuna, refundSeed, true));
    }

    private static long newHandle(long feeLuna, byte[] refundSeed, boolean mainnet) {
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        long created = mainnet
                ? UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_constructor_nimhtlcrefunder_new_mainnet(FfiConverterULong.INSTANCE.lower_VKZWuLQ(feeLuna), FfiConverterByteArray.INSTANCE.lower(refundSeed), status)
                : UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_constructor_nimhtlcrefunder_new(FfiConverterULong.INSTANCE.lower_VKZWuLQ(feeLuna), FfiConverterByteArray.INSTANCE.lower(refundSeed), status);
        Nimmesh_coreKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        return created;
    }

    /**
     * Still locked before the lock's timeout, refunded after it, and already resolved once
     * refunded.
     */
    public FfiRefundOutcome refund(FfiNimLock lock) throws InternalException {
        RustBuffer.ByValue value = callWithHandle$core(clonedHandle -> {
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_nimhtlcrefunder_refund((Long) clonedHandle,
                    FfiConverterTypeFfiNimLock.INSTANCE.lower(lock), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            return result;
        });
        return FfiConverterTypeFfiRefundOutcome.INSTANCE.lift(value);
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
            long cloned = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_clone_nimhtlcrefunder(handle, status);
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
                UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_free_nimhtlcrefunder(handle, status);
                Nimmesh_coreKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            }
        }
    }
}
