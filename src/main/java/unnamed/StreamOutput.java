package unnamed;

import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.view.Surface;

/**
 * The GL state of a two-camera processor: its EGL display and config, the textures that the
 * front and back cameras' input surfaces fill, and the output surface it draws into.
 */
public final class StreamOutput {
    public final EGLDisplay display;
    public final EGLConfig config;
    public final int frontTexture;
    public final int backTexture;
    public Surface surface;

    public StreamOutput(EGLDisplay display, EGLConfig config, int frontTexture, int backTexture) {
        this.display = display;
        this.config = config;
        this.frontTexture = frontTexture;
        this.backTexture = backTexture;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }
}
