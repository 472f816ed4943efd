package unnamed;

/**
 * A camera that is open.
 */
public interface CameraHandle {
}
