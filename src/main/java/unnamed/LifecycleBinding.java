package unnamed;

import androidx.camera.lifecycle.LifecycleCameraRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Binds a config to the cameras of a camera repository. refresh takes the keys of the cameras that
 * the bound config uses; useCases are the use cases bound to them.
 */
public final class LifecycleBinding {
    public final LifecycleCameraRepository repository;
    public final HashSet<CameraKey> cameraKeys = new HashSet<>();
    public final List<Object> useCases = new ArrayList<>();
    public volatile BoundConfig config;

    public LifecycleBinding(LifecycleCameraRepository repository) {
        this.repository = repository;
    }

    public void refresh() {
        cameraKeys.clear();
        cameraKeys.addAll(config.cameraKeys());
    }

    public void unbindAll() {
        useCases.clear();
        config = null;
    }
}
