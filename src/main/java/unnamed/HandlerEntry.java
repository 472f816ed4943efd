package unnamed;

/**
 * A handler registered with a HandlerOwner.
 */
public interface HandlerEntry {
}
