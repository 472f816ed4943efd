package unnamed;

/**
 * Told of a camera's captures.
 */
public interface CaptureCallback {
}
