package unnamed;

import android.media.Image;

import java.nio.ByteBuffer;

/**
 * A ResultHandler that is also an image plane and a surface provider: kind 2 shows the Image.Plane
 * held as value, with its row stride as size and its pixel stride as element size; kind 27 hands
 * each surface request to the PreviewView held as value, on the main thread.
 */
public final class IndexedHolder extends ResultHandler implements ImagePlane, RequestProvider {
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

    @Override
    public void provideRequest(SurfaceRequest request) {
        AsyncUtils.runOnMainThread(new ActionRunner(27, this, request));
    }
}
