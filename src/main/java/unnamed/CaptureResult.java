package unnamed;

/**
 * The result of one camera capture.
 */
public interface CaptureResult {
}
