package unnamed;

import android.view.SurfaceView;

/**
 * A preview shown in a SurfaceView, with the state of the surface requests it answers.
 */
public final class SurfaceOwner {
    public final SurfaceView surfaceView;
    public final SurfaceState surfaceState;

    public SurfaceOwner(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.surfaceState = new SurfaceState(this);
        surfaceView.getHolder().addCallback(surfaceState);
    }

    /** Answers the request with the view's surface, at once or once the surface is ready. */
    public void provide(SurfaceRequest request) {
        new TaskRunnable(this, request, new SurfaceTransform(), 12).run();
    }
}
