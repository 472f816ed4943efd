package unnamed;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The surface request that a SurfaceOwner's view answers: at most one is active, and it gets the
 * view's surface once that surface is valid and of the requested size. It hears the view's holder.
 */
public final class SurfaceState implements SurfaceHolder.Callback {
    public final SurfaceOwner owner;
    public SurfaceRequest surfaceRequest;
    public SurfaceTransform transform;
    public Size previewSize;
    public boolean wasSurfaceProvided;
    public boolean needToCloseSurface;

    public SurfaceState(SurfaceOwner owner) {
        this.owner = owner;
    }

    public void cancelPreviousRequest() {
        if (surfaceRequest != null) {
            surfaceRequest.willNotProvideSurface();
        }
    }

    /** Provides the view's surface to the request when it is ready; true once provided. */
    public boolean tryToComplete() {
        SurfaceHolder holder = owner.surfaceView.getHolder();
        Surface surface = holder.getSurface();
        Rect frame = holder.getSurfaceFrame();
        if (wasSurfaceProvided || surfaceRequest == null || surface == null || !surface.isValid() || frame == null
                || frame.width() != previewSize.getWidth() || frame.height() != previewSize.getHeight()) {
            return false;
        }
        surfaceRequest.provideSurface(surface);
        wasSurfaceProvided = true;
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        tryToComplete();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        tryToComplete();
    }

    /** A surface that was given out is closed with the next request; a waiting request is cancelled. */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (wasSurfaceProvided) {
            needToCloseSurface = true;
        } else {
            cancelPreviousRequest();
            surfaceRequest = null;
        }
    }
}
