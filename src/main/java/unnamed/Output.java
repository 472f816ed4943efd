package unnamed;

import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.view.Surface;

/**
 * The GL state of a surface processor: its EGL display and config, the texture its input
 * surfaces fill, and the output surface it draws into.
 */
public final class Output {
    public final EGLDisplay display;
    public final EGLConfig config;
    public final int textureId;
    public Surface surface;

    public Output(EGLDisplay display, EGLConfig config, int textureId) {
        this.display = display;
        this.config = config;
        this.textureId = textureId;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }
}
