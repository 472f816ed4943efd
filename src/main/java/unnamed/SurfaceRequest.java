package unnamed;

import android.util.Size;
import android.view.Surface;

/**
 * A camera's request for a surface of the given resolution to draw its preview into. surface
 * completes with the surface given, or fails when none will be; completer finishes the request.
 */
public final class SurfaceRequest {
    public final Size resolution;
    public final PendingFuture surface = new PendingFuture();
    public final CompletionHolder completer = new CompletionHolder();

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
        completer.future = new CompleterFuture(completer);
    }

    /** Gives the surface; false when the request was already answered. */
    public boolean provideSurface(Surface given) {
        return surface.set(given);
    }

    /** Tells the camera that no surface will come; false when the request was already answered. */
    public boolean willNotProvideSurface() {
        return surface.setException(new IllegalStateException("Surface request will not complete."));
    }
}
