package unnamed;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Shows the camera's preview in a SurfaceView, whose owner answers the preview's surface requests.
 */
public final class PreviewView extends FrameLayout {
    public final SurfaceOwner surfaceProvider;

    public PreviewView(Context context) {
        super(context);
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView);
        surfaceProvider = new SurfaceOwner(surfaceView);
    }

    /** The provider for a preview use case: it answers each request on the main thread. */
    public RequestProvider getSurfaceProvider() {
        return new IndexedHolder(27, this);
    }
}
