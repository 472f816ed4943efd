package unnamed;

/**
 * A function that receives a cloned native handle.
 */
public interface HandleFunction extends ThrowableHandler {
}
