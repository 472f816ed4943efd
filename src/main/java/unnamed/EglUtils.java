package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;

/**
 * The EGL calls of the surface processors.
 */
public final class EglUtils {
    private EglUtils() {
    }

    /** Binds the thread's context to display with no surface, or unbinds it when current is false. */
    public static void setCurrent(EGLDisplay display, boolean current) {
        EGLContext context = current ? EGL14.eglGetCurrentContext() : EGL14.EGL_NO_CONTEXT;
        if (!EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, context)) {
            throw new IllegalStateException("eglMakeCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    /** Throws when the last EGL call failed; config names the setup it failed with. */
    public static void checkError(EGLConfig config) {
        int error = EGL14.eglGetError();
        if (error != EGL14.EGL_SUCCESS) {
            throw new IllegalStateException("EGL error 0x" + Integer.toHexString(error) + " with config " + config);
        }
    }
}
