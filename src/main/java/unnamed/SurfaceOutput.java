package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * A consumer's surface that a processor draws into. attach hands it out with the listener that
 * the consumer's close request reaches, on the given executor.
 */
public final class SurfaceOutput {
    public final Surface surface;
    private Executor executor;
    private Runnable closeListener;
    public boolean closed;

    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }

    public synchronized Surface attach(Executor executor, Runnable closeListener) {
        this.executor = executor;
        this.closeListener = closeListener;
        return surface;
    }

    /** The consumer asks the processor to stop drawing into the surface. */
    public synchronized void requestClose() {
        if (closeListener != null) {
            executor.execute(closeListener);
        }
    }

    public synchronized void close() {
        closed = true;
    }
}
