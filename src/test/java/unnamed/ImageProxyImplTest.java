/*
 * Checks that ImageProxyImpl exposes a wrapped android.media.Image: its size and format, planes
 * backed by the image's own buffer, the timestamp through its image info, and close passed on to
 * the image. OnePlaneImage is also reused by the BufferView test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageProxyImplTest {

    /** A one-plane image of fixed size; close is recorded. */
    static final class OnePlaneImage extends Image {
        /**
         * 64 bytes is the row stride 16 times the height 4.
         */
        final ByteBuffer buffer = ByteBuffer.allocate(64);
        boolean closed;

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return 8; }
        @Override public int getHeight() { return 4; }
        @Override public long getTimestamp() { return 1234L; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public void close() { closed = true; }

        /**
         * A new plane array is built on each call, but every plane returns the same buffer, so
         * identity checks on the buffer hold across calls.
         */
        @Override
        public Image.Plane[] getPlanes() {
            return new Image.Plane[] {new Image.Plane() {
                @Override public int getRowStride() { return 16; }
                @Override public int getPixelStride() { return 2; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            }};
        }
    }

    @Test
    public void proxyShowsTheImageItsPlanesAndItsTimestamp() {
        OnePlaneImage image = new OnePlaneImage();
        ImageProxyImpl proxy = new ImageProxyImpl(image);
        assertEquals(8, proxy.getWidth());
        assertEquals(4, proxy.getHeight());
        assertEquals(ImageFormat.YUV_420_888, proxy.getFormat());
        ImagePlane plane = proxy.getPlanes()[0];
        assertSame(image.buffer, plane.getBuffer());
        // The expected 16 and 2 equal the plane's row stride and pixel stride.
        assertEquals(16, plane.getSize());
        assertEquals(2, plane.getElementSize());
        // The timestamp is read from the concrete ImageInfoImpl field, so the cast is needed.
        assertEquals(1234L, ((ImageInfoImpl) proxy.getImageInfo()).timestamp);
        proxy.close();
        assertTrue(image.closed);
    }
}
