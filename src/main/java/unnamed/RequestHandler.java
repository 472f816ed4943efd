package unnamed;

/**
 * Does a session's work for a request; a RuntimeException tells that it could not.
 */
public interface RequestHandler {
    void process(Request request);
}
