package unnamed;

import java.util.List;
import java.util.Set;

/**
 * Binds use cases to a camera of the camera repository; binding keeps what is bound.
 */
public final class CameraProvider {
    public final LifecycleBinding binding;

    public CameraProvider(androidx.camera.lifecycle.a repository) {
        this.binding = new LifecycleBinding(repository);
    }

    public void bind(CameraSelectors selector, PreviewUseCase preview, AnalysisUseCase analysis) {
        binding.useCases.addAll(List.of(preview, analysis));
        binding.config = new BoundConfig(Set.of(selector.key));
    }
}
