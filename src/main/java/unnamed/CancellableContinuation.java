package unnamed;

/**
 * A continuation resumed or cancelled once. getResult tells the suspending call whether the result
 * came first or the call suspends; a result that comes later is handed on to the delegate,
 * through its dispatcher when it has one. claimContinuation resets a parked one for reuse through
 * STATE_OFFSET and DECISION_OFFSET.
 */
public final class CancellableContinuation implements Continuation, Runnable {
    public static final long STATE_OFFSET = UnsafeAccess.offset(CancellableContinuation.class, "state");
    public static final long DECISION_OFFSET = UnsafeAccess.offset(CancellableContinuation.class, "decision");
    static final int UNDECIDED = 536870911;
    private static final int SUSPENDED = UNDECIDED + (1 << 29);
    private static final int RESUMED = UNDECIDED + (2 << 29);

    public final int resumeMode;
    public final Continuation delegate;
    private volatile int decision = UNDECIDED;
    private volatile Object state = NoOpMarker.INSTANCE;

    public CancellableContinuation(int resumeMode, Continuation delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    public void resume(Object value) {
        resumeWith(value);
    }

    /** A result that comes after a cancel is dropped. */
    @Override
    public void resumeWith(Object result) {
        while (true) {
            Object current = state;
            if (current instanceof CancelledState) {
                return;
            }
            if (!isActive(current)) {
                throw new IllegalStateException("Already resumed, but proposed with update " + result);
            }
            if (casState(current, result)) {
                dispatchResume();
                return;
            }
        }
    }

    public boolean cancel(Throwable cause) {
        while (true) {
            Object current = state;
            if (!isActive(current)) {
                return false;
            }
            CancelledState cancelled = new CancelledState(cause);
            if (casState(current, cancelled)) {
                if (current instanceof CancelHandler handler) {
                    handler.invoke(cancelled.exception);
                }
                dispatchResume();
                return true;
            }
        }
    }

    /** The handler runs once the continuation is cancelled, at once if it already is. */
    public void invokeOnCancellation(CancelHandler handler) {
        while (true) {
            Object current = state;
            if (current == NoOpMarker.INSTANCE) {
                if (casState(current, handler)) {
                    return;
                }
            } else if (current instanceof CancelHandler) {
                throw new IllegalStateException("It's prohibited to register multiple handlers, tried to register " + handler + ", already has " + current);
            } else {
                if (current instanceof CancelledState cancelled) {
                    handler.invoke(cancelled.exception);
                }
                return;
            }
        }
    }

    /** The result if it came first, else COROUTINE_SUSPENDED; a failure is thrown. */
    public Object getResult() throws Throwable {
        if (trySuspend()) {
            return CoroutineHelpers.COROUTINE_SUSPENDED;
        }
        Object current = state;
        Throwable exception = getExceptionalResult(current);
        if (exception != null) {
            throw exception;
        }
        return getSuccessfulResult(current);
    }

    public Object takeState() {
        return state;
    }

    public Throwable getExceptionalResult(Object state) {
        return state instanceof FailureHolder failure ? failure.exception : null;
    }

    public Object getSuccessfulResult(Object state) {
        return state;
    }

    /** Lets go of its parent job; continuations here are no job's child, so there is none. */
    public void detachChild() {
    }

    /** Runs on the delegate's dispatcher and resumes the delegate. */
    @Override
    public void run() {
        AsyncUtils.resumeDispatched(this, delegate, true);
    }

    private static boolean isActive(Object state) {
        return state == NoOpMarker.INSTANCE || state instanceof CancelHandler;
    }

    private void dispatchResume() {
        if (tryResume()) {
            return;
        }
        if (delegate instanceof DispatchedContinuation dispatched) {
            dispatched.dispatcher.dispatch(dispatched.getContext(), this);
        } else {
            AsyncUtils.resumeDispatched(this, delegate, false);
        }
    }

    private boolean trySuspend() {
        while (true) {
            int current = decision;
            if (current == RESUMED) {
                return false;
            }
            if (current != UNDECIDED) {
                throw new IllegalStateException("Already suspended");
            }
            if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, DECISION_OFFSET, UNDECIDED, SUSPENDED)) {
                return true;
            }
        }
    }

    private boolean tryResume() {
        while (true) {
            int current = decision;
            if (current == SUSPENDED) {
                return false;
            }
            if (current != UNDECIDED) {
                throw new IllegalStateException("Already resumed");
            }
            if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, DECISION_OFFSET, UNDECIDED, RESUMED)) {
                return true;
            }
        }
    }

    private boolean casState(Object expect, Object update) {
        return UnsafeAccess.UNSAFE.compareAndSwapObject(this, STATE_OFFSET, expect, update);
    }
}
