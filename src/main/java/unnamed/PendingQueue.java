package unnamed;

/**
 * A queue of pending tasks, run or dropped as DeferredWork's are.
 */
public final class PendingQueue extends DeferredWork {
}
