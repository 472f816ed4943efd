/*
 * Runs under Robolectric so the Android layout classes work. It checks that the width constructor
 * wraps the height and sets gravity to -1, and that the copy constructor keeps the width but
 * leaves gravity at 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeightedLayoutParamsTest {

    @Test
    public void widthConstructorWrapsHeightAndUnsetsGravity() {
        WeightedLayoutParams params = new WeightedLayoutParams(120);
        assertEquals(120, params.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(-1, params.gravity);
        WeightedLayoutParams copy = new WeightedLayoutParams(params);
        assertEquals(120, copy.width);
        assertEquals(0, copy.gravity);
    }
}
