package unnamed;

/**
 * A continuation resumed on its dispatcher. A cancellable continuation parked in the reusable slot
 * (at REUSABLE_OFFSET) can be claimed again for the next suspension.
 */
public final class DispatchedContinuation implements Continuation {
    public static final long REUSABLE_OFFSET = UnsafeAccess.offset(DispatchedContinuation.class, "reusableCancellableContinuation");

    public final DefaultDispatcher dispatcher;
    public final Waiter continuation;
    /** The count of thread context elements in the context: contexts here hold none. */
    public final Object countOrElement = 0;
    public volatile Object reusableCancellableContinuation;

    public DispatchedContinuation(DefaultDispatcher dispatcher, Waiter continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        dispatcher.dispatch(getContext(), () -> continuation.resumeWith(result));
    }
}
