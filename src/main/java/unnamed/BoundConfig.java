package unnamed;

import java.util.Set;

/**
 * The camera config that a LifecycleBinding is bound to: the keys of the cameras it uses.
 */
public record BoundConfig(Set<CameraKey> cameraKeys) {
}
