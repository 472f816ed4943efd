package unnamed;

/**
 * Holds the handler currently registered.
 */
public final class HandlerOwner {
    public volatile HandlerEntry currentHandler;
}
