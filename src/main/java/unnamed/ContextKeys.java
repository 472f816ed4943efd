package unnamed;

/**
 * Keys looked up in contexts: UNDISPATCHED marks a coroutine context whose coroutine was started
 * undispatched; LOG_NEW_REWARDS is a capture option that holds an int.
 */
public final class ContextKeys {
    public static final SentinelToken UNDISPATCHED = new SentinelToken("UndispatchedMarker", 1);
    public static final SentinelToken LOG_NEW_REWARDS = new SentinelToken("LOG_NEW_REWARDS", 1);

    private ContextKeys() {
    }
}
