/*
 * Checks that a BufferView over an image plane reports one-byte or two-byte elements depending on
 * the order of its constructor arguments, and that it hands back the buffer it was given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.media.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BufferViewTest {

    @Test
    public void viewsOverAnImagePlaneReportOneOrTwoByteElements() {
        Image.Plane plane = new ImageProxyImplTest.OnePlaneImage().getPlanes()[0];
        BufferView bytes = new BufferView(plane.getRowStride(), plane.getBuffer());
        // With the buffer first and the row stride 16 second, the view reports two-byte elements
        // and a size of 16.
        BufferView shorts = new BufferView(plane.getBuffer(), plane.getRowStride());
        assertEquals(1, bytes.getElementSize());
        assertEquals(2, shorts.getElementSize());
        assertEquals(16, shorts.getSize());
        assertSame(plane.getBuffer(), bytes.getBuffer());
    }
}
