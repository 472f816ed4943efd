package unnamed;

import android.graphics.Typeface;

/**
 * Receives a typeface that was loaded.
 */
public interface TypefaceCallback {
    void apply(Typeface typeface);
}
