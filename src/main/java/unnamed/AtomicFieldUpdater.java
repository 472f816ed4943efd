package unnamed;

/**
 * Compare-and-set of a FutureState's fields and plain writes of a WaitNode's.
 */
public abstract class AtomicFieldUpdater {
    public abstract boolean compareAndSetOwner(FutureState state, OwnerNode expect, OwnerNode update);

    public abstract boolean compareAndSetValue(FutureState state, Object expect, Object update);

    public abstract boolean compareAndSetWaiters(FutureState state, WaitNode expect, WaitNode update);

    public abstract void setNext(WaitNode node, WaitNode next);

    public abstract void setThread(WaitNode node, Thread thread);
}
