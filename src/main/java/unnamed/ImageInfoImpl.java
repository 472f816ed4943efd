/*
 * Holds one image's metadata in final fields set once by the constructor; it adds no behavior to
 * ImageInfo.
 */
package unnamed;

import android.graphics.Matrix;

/**
 * Fixed image info: tags, timestamp, rotation, sensor-to-buffer transform and flash state.
 */
public final class ImageInfoImpl implements ImageInfo {
    public final ImageTags tags;
    public final long timestamp;
    /**
     * Stored as given, with no range check.
     */
    public final int rotationDegrees;
    public final Matrix transform;
    public final int flashState;

    public ImageInfoImpl(ImageTags tags, long timestamp, int rotationDegrees, Matrix transform, int flashState) {
        this.tags = tags;
        this.timestamp = timestamp;
        this.rotationDegrees = rotationDegrees;
        this.transform = transform;
        this.flashState = flashState;
    }
}
