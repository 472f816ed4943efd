package unnamed;

/**
 * An image as the camera pieces see it: its size, format, planes and info.
 */
public interface ImageProxy {
    int getHeight();

    void close();

    int getFormat();

    int getWidth();

    ImagePlane[] getPlanes();

    ImageInfo getImageInfo();
}
