package unnamed;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A surface that the camera uses until it is closed; then it terminates and terminationFuture
 * completes. The counts of live surfaces and of all surfaces made are logged as they change.
 */
public final class DeferrableSurface {
    public static final AtomicInteger ACTIVE_COUNTER = new AtomicInteger();
    public static final AtomicInteger ID_COUNTER = new AtomicInteger();

    public final Object lock = new Object();
    public final PendingFuture terminationFuture = new PendingFuture();
    public boolean closed;
    public int useCount;

    public DeferrableSurface() {
        ACTIVE_COUNTER.incrementAndGet();
        ID_COUNTER.incrementAndGet();
        terminationFuture.addListener(new ActionRunner(15, this, Log.getStackTraceString(new Exception())), DirectExecutor.INSTANCE);
    }

    public void close() {
        synchronized (lock) {
            closed = true;
        }
        terminationFuture.set(null);
    }

    public void terminateWith(int active, String message, int total) {
        CameraLog.debug("DeferrableSurface", message + "[total_surfaces=" + total + ", used_surfaces=" + active + "](" + this + "}");
    }
}
