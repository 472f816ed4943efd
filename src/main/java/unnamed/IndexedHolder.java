package unnamed;

import android.media.Image;

import java.nio.ByteBuffer;

/**
 * A ResultHandler that is also an image plane: kind 2 shows the Image.Plane held as value, with
 * its row stride as size and its pixel stride as element size.
 */
public final class IndexedHolder extends ResultHandler implements ImagePlane {
    public IndexedHolder(int kind, Object value) {
        super(kind, value);
    }

    @Override
    public int getSize() {
        return ((Image.Plane) value).getRowStride();
    }

    @Override
    public ByteBuffer getBuffer() {
        return ((Image.Plane) value).getBuffer();
    }

    @Override
    public int getElementSize() {
        return ((Image.Plane) value).getPixelStride();
    }
}
