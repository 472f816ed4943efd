// Stand-in for CameraX's LifecycleCamera (not served as a jar): a camera bound to a lifecycle, active or not.
package androidx.camera.lifecycle;

public final class LifecycleCamera {
    boolean active;

    public boolean isActive() {
        return active;
    }
}
