/*
 * Stores a one-time outcome in value: a plain result, a FailureHolder or a CancelledState. Only
 * the first compareAndSetValue from null succeeds, and later completions return false. await parks
 * callers on a lock-free stack of WaitNodes. complete swaps that stack for WaitNode.SENTINEL and
 * unparks each thread. It then swaps the OwnerNode stack of listeners for OwnerNode.SENTINEL,
 * reverses it and runs each listener. addListener runs a listener at once when it finds the
 * SENTINEL already in place.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.LockSupport;

/**
 * A future completed once, by set, setException or cancel. Waiting threads are parked on a stack
 * of WaitNodes and listeners kept on a stack of OwnerNodes; ATOMIC_HELPER swaps both and the
 * outcome.
 */
public abstract class FutureValues extends FutureState implements ObservableFuture {
    public static final AtomicFieldUpdater ATOMIC_HELPER = new FieldUpdater();
    /**
     * A null result is stored as NULL, because null in value means not done; await turns NULL back
     * into null.
     */
    private static final Object NULL = new Object();

    /** The value of a done future; a failure comes as ExecutionException, a cancel as CancellationException. */
    public static Object getDone(Future future) throws ExecutionException {
        return AsyncUtils.getDoneValue(future);
    }

    /** The future's value, waited for without giving up on interrupts. */
    public static Object getValue(Future future) throws ExecutionException {
        return AsyncUtils.getUninterruptibly(future);
    }

    /**
     * Returns false and changes nothing if an outcome is already set.
     */
    public boolean set(Object result) {
        return complete(result == null ? NULL : result);
    }

    public boolean setException(Throwable exception) {
        return complete(new FailureHolder(exception));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The CancelledState makes isCancelled true and makes get throw CancellationException;
        // mayInterruptIfRunning has no effect on the outcome.
        return complete(new CancelledState(null));
    }

    @Override
    public final boolean isDone() {
        return value != null;
    }

    @Override
    public final boolean isCancelled() {
        return value instanceof CancelledState;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        try {
            return await(false, 0);
        } catch (TimeoutException e) {
            // An untimed await never throws TimeoutException, since the timeout check needs timed,
            // so this wrap only satisfies the signature.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return await(true, unit.toNanos(timeout));
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        OwnerNode head = owner;
        // A SENTINEL head means complete has already taken the listeners, so this listener is
        // executed directly instead.
        if (head != OwnerNode.SENTINEL) {
            OwnerNode node = new OwnerNode(listener, executor);
            do {
                node.next = head;
                if (ATOMIC_HELPER.compareAndSetOwner(this, head, node)) {
                    return;
                }
                // A failed CAS means another listener was pushed or complete swapped in the
                // SENTINEL, so head is reread and the push retried.
                head = owner;
            } while (head != OwnerNode.SENTINEL);
        }
        executor.execute(listener);
    }

    private Object await(boolean timed, long nanos) throws InterruptedException, ExecutionException, TimeoutException {
        // Checks the interrupt flag, and clears it, before doing any waiting.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        long deadline = System.nanoTime() + nanos;
        if (value == null) {
            WaitNode node = new WaitNode();
            WaitNode head = waiters;
            // If waiters is already the SENTINEL, complete has run and value is set, so the node
            // is not pushed and the wait loop below ends at once.
            while (head != WaitNode.SENTINEL) {
                ATOMIC_HELPER.setNext(node, head);
                if (ATOMIC_HELPER.compareAndSetWaiters(this, head, node)) {
                    break;
                }
                head = waiters;
            }
            // park can return without an unpark, so value is rechecked on every pass; for a timed
            // wait the time left is recomputed each time.
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (timed && left <= 0) {
                    // The node stays on the stack; only its thread is cleared before the timeout
                    // is thrown.
                    ATOMIC_HELPER.setThread(node, null);
                    throw new TimeoutException();
                }
                if (timed) {
                    LockSupport.parkNanos(this, left);
                } else {
                    LockSupport.park(this);
                }
                if (Thread.interrupted()) {
                    ATOMIC_HELPER.setThread(node, null);
                    throw new InterruptedException();
                }
            }
        }
        // value is read once, then checked for a cancel first, then a failure, then a plain
        // result.
        Object done = value;
        if (done instanceof CancelledState) {
            throw new CancellationException("Task was cancelled.");
        }
        if (done instanceof FailureHolder failure) {
            throw new ExecutionException(failure.exception);
        }
        return done == NULL ? null : done;
    }

    /** Sets the outcome if none is set yet, then wakes the waiters and runs the listeners in the order they were added. */
    private boolean complete(Object outcome) {
        if (!ATOMIC_HELPER.compareAndSetValue(this, null, outcome)) {
            return false;
        }
        WaitNode waiting;
        // Swapping in the SENTINEL both takes the waiting nodes and keeps any later await from
        // pushing a node.
        do {
            waiting = waiters;
        } while (!ATOMIC_HELPER.compareAndSetWaiters(this, waiting, WaitNode.SENTINEL));
        for (WaitNode node = waiting; node != null; node = node.next) {
            LockSupport.unpark(node.waiter);
        }
        OwnerNode listeners;
        do {
            listeners = owner;
        } while (!ATOMIC_HELPER.compareAndSetOwner(this, listeners, OwnerNode.SENTINEL));
        // The stack holds the newest listener first: if A, B and C are added, it holds C, B, A,
        // and the reversal runs A, B, C.
        OwnerNode inOrder = null;
        while (listeners != null) {
            OwnerNode next = listeners.next;
            listeners.next = inOrder;
            inOrder = listeners;
            listeners = next;
        }
        for (OwnerNode node = inOrder; node != null; node = node.next) {
            node.executor.execute(node.task);
        }
        return true;
    }
}
