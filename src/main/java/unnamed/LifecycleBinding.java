package unnamed;

import java.util.HashSet;

/**
 * Binds a config to the cameras of a camera repository. refresh takes the keys of the cameras that
 * the bound config uses.
 */
public final class LifecycleBinding {
    public final androidx.camera.lifecycle.a repository;
    public final HashSet<CameraKey> cameraKeys = new HashSet<>();
    public volatile BoundConfig config;

    public LifecycleBinding(androidx.camera.lifecycle.a repository) {
        this.repository = repository;
    }

    public void refresh() {
        cameraKeys.clear();
        cameraKeys.addAll(config.cameraKeys());
    }
}
