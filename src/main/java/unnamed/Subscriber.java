package unnamed;

/**
 * Takes each value of what it subscribes to.
 */
public interface Subscriber extends ValueConsumer {
}
