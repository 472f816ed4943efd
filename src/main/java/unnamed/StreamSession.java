package unnamed;

/**
 * A stream's session whose work runs only while it is ready; its handler processes the requests.
 */
public final class StreamSession {
    public final RequestHandler handler;
    public volatile boolean ready = true;

    public StreamSession(RequestHandler handler) {
        this.handler = handler;
    }
}
