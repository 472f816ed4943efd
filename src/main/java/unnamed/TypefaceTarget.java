package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * A text view waiting for a typeface. While it is active, a typeface that comes is shown on the
 * main thread and recorded.
 */
public final class TypefaceTarget implements TypefaceCallback {
    public final TextView view;
    public volatile boolean active = true;
    public Typeface typeface;

    public TypefaceTarget(TextView view) {
        this.view = view;
    }

    @Override
    public void apply(Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(1, new WeakReference<>(this), typeface));
    }
}
