package unnamed;

/**
 * What a session's handler is asked to set itself up for.
 */
public interface Request {
}
