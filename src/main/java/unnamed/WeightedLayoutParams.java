/*
 * Margin layout parameters that add a weight and a gravity for a parent to read.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Margin layout params with an additional weight and gravity.
 */
public final class WeightedLayoutParams extends ViewGroup.MarginLayoutParams {

    public float weight;

    public int gravity;

    /**
     * The height is always wrap-content. Only this constructor sets gravity to -1; the others
     * leave gravity at 0 and weight at 0.
     */
    public WeightedLayoutParams(int widthPx) {
        super(widthPx, WRAP_CONTENT);
        gravity = -1;
        weight = 0f;
    }
    public WeightedLayoutParams(Context context, AttributeSet attrs) { super(context, attrs); }
    public WeightedLayoutParams(ViewGroup.LayoutParams source) { super(source); }
}
