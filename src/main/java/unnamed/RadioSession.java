package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

/**
 * A surface processor's session whose work runs only while it is ready; its handler processes
 * the requests on the session's thread, where dispatcher runs its tasks. The camera fills input
 * surfaces made on output's texture (frameCount of them are open); the surfaces of the outputs
 * attached to it are kept by output.
 */
public final class RadioSession implements SurfaceTexture.OnFrameAvailableListener {
    public final RequestHandler handler;
    public final Dispatcher dispatcher;
    public final Map<SurfaceOutput, Surface> surfaces = new HashMap<>();
    public volatile boolean ready = true;
    public Output output;
    public int frameCount;

    public RadioSession(RequestHandler handler) {
        this.handler = handler;
        this.dispatcher = new Dispatcher(handler);
    }

    /** Takes the new frame into the texture. */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        surfaceTexture.updateTexImage();
    }
}
