package unnamed;

/**
 * The fields of a future that an AtomicFieldUpdater swaps: its outcome, its listeners and its
 * waiting threads.
 */
public abstract class FutureState {
    public volatile Object value;
    public volatile OwnerNode owner;
    public volatile WaitNode waiters;
}
