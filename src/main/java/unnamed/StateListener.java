package unnamed;

/**
 * Told of changes of a state.
 */
public interface StateListener {
}
