// Stand-in for CameraX's camera repository (not served as a jar): the lifecycle cameras by key, under one lock.
package androidx.camera.lifecycle;

import java.util.HashMap;
import java.util.Map;

public final class LifecycleCameraRepository {
    public final Object lock = new Object();
    public final Map<Object, LifecycleCamera> cameras = new HashMap<>();

    /** Refreshes camera: it becomes active again. */
    public void setActive(LifecycleCamera camera) {
        camera.active = true;
    }
}
