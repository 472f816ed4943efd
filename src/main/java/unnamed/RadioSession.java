package unnamed;

/**
 * A session whose work runs only while it is ready; its handler processes the requests.
 */
public final class RadioSession {
    public final RequestHandler handler;
    public volatile boolean ready = true;

    public RadioSession(RequestHandler handler) {
        this.handler = handler;
    }
}
