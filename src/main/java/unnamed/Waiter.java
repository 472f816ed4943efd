package unnamed;

/**
 * The continuation that a dispatched resume wakes.
 */
public interface Waiter extends Continuation {
}
