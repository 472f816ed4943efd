package unnamed;

/**
 * A value that may change, read as it is now.
 */
public interface LiveValue {
    Object getValue();
}
