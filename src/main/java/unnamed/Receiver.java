package unnamed;

/**
 * Takes the messages delivered to it.
 */
public interface Receiver {
    void deliver(Message message);
}
