package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * A camera's request for a surface of the given resolution to draw its preview into; front tells
 * a front camera's request. surface completes with the surface given, or fails when none will be,
 * and the camera cancels it when it no longer wants one; completer finishes the request, once the
 * camera is done with the surface.
 */
public final class SurfaceRequest {
    public final Size resolution;
    public final boolean front;
    public final PendingFuture surface = new PendingFuture();
    public final CompletionHolder completer = new CompletionHolder();

    public SurfaceRequest(Size resolution) {
        this(resolution, false);
    }

    public SurfaceRequest(Size resolution, boolean front) {
        this.resolution = resolution;
        this.front = front;
        completer.future = new CompleterFuture(completer);
    }

    /** Gives the surface; false when the request was already answered. */
    public boolean provideSurface(Surface given) {
        return surface.set(given);
    }

    /**
     * Gives the surface; done runs on executor once the request is finished, or at once when the
     * request was already answered, so the giver can free the surface.
     */
    public void provideSurface(Surface given, Executor executor, Runnable done) {
        if (provideSurface(given)) {
            completer.future.addListener(done, executor);
        } else {
            executor.execute(done);
        }
    }

    /** listener runs on executor if the camera cancels the request. */
    public void addCancellationListener(Executor executor, Runnable listener) {
        surface.addListener(() -> {
            if (surface.isCancelled()) {
                listener.run();
            }
        }, executor);
    }

    /** Tells the camera that no surface will come; false when the request was already answered. */
    public boolean willNotProvideSurface() {
        return surface.setException(new IllegalStateException("Surface request will not complete."));
    }
}
