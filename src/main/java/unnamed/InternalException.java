package unnamed;

/**
 * A value that cannot be null was null.
 */
public final class InternalException extends NullPointerException {
}
