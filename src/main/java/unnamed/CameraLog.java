/*
 * Static helpers over android.util.Log, plus a state check that throws.
 */
package unnamed;

import android.util.Log;

/**
 * Checks and log levels of the camera pieces.
 */
public final class CameraLog {
    private CameraLog() {
    }

    /**
     * Throws IllegalStateException with the given message when the expression is false.
     */
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static boolean isLoggable(int level, String tag) {
        // The parameter order is swapped here: this method takes the level first, while the
        // platform call takes the tag first.
        return Log.isLoggable(tag, level);
    }
}
