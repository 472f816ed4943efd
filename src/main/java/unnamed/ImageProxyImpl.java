/*
 * Presents an android.media.Image as an ImageProxy. Size, format and close go straight to the
 * image on each call. The planes and image info are built once in the constructor, and the info
 * carries the image timestamp with empty tags, an identity Matrix and zero for its other two
 * values.
 */
package unnamed;

import android.graphics.Matrix;
import android.media.Image;

public final class ImageProxyImpl implements ImageProxy {
    public final Image image;
    public final IndexedHolder[] planes;
    public final ImageInfoImpl imageInfo;

    public ImageProxyImpl(Image image) {
        this.image = image;
        Image.Plane[] imagePlanes = image.getPlanes();
        // A null plane array becomes an empty one, so getPlanes never returns null.
        if (imagePlanes != null) {
            this.planes = new IndexedHolder[imagePlanes.length];
            for (int index = 0; index < imagePlanes.length; ++index) {
                this.planes[index] = new IndexedHolder(2, imagePlanes[index]);
            }
        } else {
            this.planes = new IndexedHolder[0];
        }
        this.imageInfo = new ImageInfoImpl(ImageTags.EMPTY, image.getTimestamp(), 0, new Matrix(), 0);
    }

    @Override
    public final int getHeight() {
        return this.image.getHeight();
    }

    @Override
    public final void close() {
        this.image.close();
    }

    @Override
    public final int getFormat() {
        return this.image.getFormat();
    }

    @Override
    public final int getWidth() {
        return this.image.getWidth();
    }

    @Override
    public final ImagePlane[] getPlanes() {
        return this.planes;
    }

    @Override
    public final ImageInfo getImageInfo() {
        return this.imageInfo;
    }
}
