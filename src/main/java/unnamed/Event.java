package unnamed;

/**
 * Something that happened, told to a result listener.
 */
public interface Event {
}
