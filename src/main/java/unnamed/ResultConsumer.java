package unnamed;

/**
 * Takes the results of camera captures.
 */
public interface ResultConsumer {
    void accept(CaptureResult result);
}
