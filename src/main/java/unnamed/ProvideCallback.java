package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Runs once the camera is done with an input surface of a RadioSession: the surface and its
 * texture are freed.
 */
public final class ProvideCallback implements Runnable {
    public final RadioSession session;
    public final SurfaceRequest request;
    public final SurfaceTexture texture;
    public final Surface surface;

    public ProvideCallback(RadioSession session, SurfaceRequest request, SurfaceTexture texture, Surface surface) {
        this.session = session;
        this.request = request;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void run() {
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        session.frameCount--;
    }
}
