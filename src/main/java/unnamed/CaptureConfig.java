package unnamed;

/**
 * Capture options by key.
 */
public interface CaptureConfig {
    Object retrieve(Object key);
}
