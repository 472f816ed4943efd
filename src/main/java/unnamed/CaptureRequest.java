package unnamed;

/**
 * A request for captures.
 */
public interface CaptureRequest {
}
