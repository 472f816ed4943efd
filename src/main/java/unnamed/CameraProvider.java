package unnamed;

import androidx.camera.lifecycle.LifecycleCameraRepository;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import camerastub.BackCamera;

/**
 * Binds use cases to a camera of the camera repository; binding keeps what is bound.
 */
public final class CameraProvider {
    public final LifecycleBinding binding;

    public CameraProvider(LifecycleCameraRepository repository) {
        this.binding = new LifecycleBinding(repository);
    }

    /** A provider over a new camera repository, as a future that is already done. */
    public static TransformFuture getInstance() {
        TransformFuture future = new TransformFuture(null, null);
        future.set(new CameraProvider(new LifecycleCameraRepository()));
        return future;
    }

    /** Binds the use cases and opens the camera; throws when the camera cannot be opened. */
    public void bind(CameraSelectors selector, PreviewUseCase preview, AnalysisUseCase analysis) throws IOException {
        binding.useCases.addAll(List.of(preview, analysis));
        binding.config = new BoundConfig(Set.of(selector.key));
        BackCamera.open(binding, preview, analysis);
    }
}
