package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Controls a camera stream: its buffered frames, the collection of camera ids, and the camera
 * handle, made on first use, whose current resource is released when the stream stops.
 */
public final class StreamController {
    public final AtomicBoolean stopRequested = new AtomicBoolean();
    public final FrameBuffer frameBuffer = new FrameBuffer();
    public final CameraIdTracker cameraIds = new CameraIdTracker();
    public final AtomicReference<HandleResource> current = new AtomicReference<>();
    public final SynchronizedLazyImpl handleSource = new SynchronizedLazyImpl(() -> new HandleState(this));
}
