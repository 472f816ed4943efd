package unnamed;

/**
 * The continuation of the suspend call that is waiting; its caller hands it in.
 */
public interface ContinuationFrame extends Waiter {
}
