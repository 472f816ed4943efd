// Stand-in for CameraX's camera repository (not served as a jar): the lifecycle cameras by key, under one lock.
package androidx.camera.lifecycle;

import java.util.HashMap;
import java.util.Map;

public final class a {
    public final Object a = new Object();
    public final Map<Object, LifecycleCamera> b = new HashMap<>();

    /** Refreshes camera: it becomes active again. */
    public void k(LifecycleCamera camera) {
        camera.active = true;
    }
}
