package unnamed;

/**
 * Has capture options.
 */
public interface ContextProvider {
    CaptureConfig getContext();
}
