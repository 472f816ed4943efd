package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Runs once the camera is done with an input surface of a StreamSession: the surface and its
 * texture are freed.
 */
public final class StreamCallback implements Runnable {
    public final StreamSession session;
    public final SurfaceTexture texture;
    public final Surface surface;

    public StreamCallback(StreamSession session, SurfaceTexture texture, Surface surface) {
        this.session = session;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void run() {
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        session.count--;
    }
}
