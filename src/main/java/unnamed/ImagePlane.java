package unnamed;

import java.nio.ByteBuffer;

/**
 * One plane of an image: its bytes, the bytes of a row and the bytes of an element.
 */
public interface ImagePlane {
    int getSize();

    ByteBuffer getBuffer();

    int getElementSize();
}
