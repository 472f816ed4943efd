/*
 * Provides compare-and-set on a FutureState's owner, value and waiters by locking the state object
 * instead of using atomic instructions. Each compare uses reference identity. For example, with
 * value holding A, compareAndSetValue(s, A, B) swaps and returns true, and repeating it returns
 * false because B is not A. All three methods lock the same monitor for a given state.
 */
package unnamed;

public final class FieldUpdater extends AtomicFieldUpdater {
    @Override
    public final boolean compareAndSetOwner(FutureState state, OwnerNode expect, OwnerNode update) {
        boolean swapped;
        synchronized (state) {
            if (state.owner == expect) {
                state.owner = update;
                swapped = true;
            } else {
                swapped = false;
            }
        }
        return swapped;
    }

    @Override
    public final boolean compareAndSetValue(FutureState state, Object expect, Object update) {
        boolean swapped;
        synchronized (state) {
            if (state.value == expect) {
                state.value = update;
                swapped = true;
            } else {
                swapped = false;
            }
        }
        return swapped;
    }

    @Override
    public final boolean compareAndSetWaiters(FutureState state, WaitNode expect, WaitNode update) {
        boolean swapped;
        synchronized (state) {
            if (state.waiters == expect) {
                state.waiters = update;
                swapped = true;
            } else {
                swapped = false;
            }
        }
        return swapped;
    }

    @Override
    public final void setNext(WaitNode node, WaitNode next) {
        node.next = next;
    }

    @Override
    public final void setThread(WaitNode node, Thread thread) {
        node.waiter = thread;
    }
}
