package unnamed;

/**
 * The key a camera is kept under in the camera repository.
 */
public record CameraKey(String cameraId) {
}
