package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

/**
 * A two-camera surface processor's session whose work runs only while it is ready; its handler
 * processes the requests on the session's thread, where dispatcher runs its tasks. The front and
 * back cameras fill the textures of their input surfaces (count of them are open); the surfaces
 * of the outputs attached to it are kept by output.
 */
public final class StreamSession implements SurfaceTexture.OnFrameAvailableListener {
    public final RequestHandler handler;
    public final Dispatcher dispatcher;
    public final Map<SurfaceOutput, Surface> surfaces = new HashMap<>();
    public volatile boolean ready = true;
    public StreamOutput output;
    public SurfaceTexture frontTexture;
    public SurfaceTexture backTexture;
    public int count;

    public StreamSession(RequestHandler handler) {
        this.handler = handler;
        this.dispatcher = new Dispatcher(handler);
    }

    /** A back camera frame: the front camera's latest frame is taken with it into the textures. */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (frontTexture != null) {
            frontTexture.updateTexImage();
        }
        surfaceTexture.updateTexImage();
    }
}
