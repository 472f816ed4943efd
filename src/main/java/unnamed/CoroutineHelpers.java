package unnamed;

/**
 * Coroutine plumbing: interception, thread context around a resume, and reporting of uncaught
 * failures.
 */
public final class CoroutineHelpers {
    public static final SentinelToken NO_THREAD_ELEMENTS = new SentinelToken("NO_THREAD_ELEMENTS", 1);
    /** What a suspend call returns when it suspended instead of returning its result. */
    public static final SentinelToken COROUTINE_SUSPENDED = new SentinelToken("COROUTINE_SUSPENDED", 1);

    private CoroutineHelpers() {
    }

    /** The frame wrapped to resume on the dispatcher of its context, or the frame when there is none. */
    public static Continuation intercepted(ContinuationFrame frame) {
        return frame.getContext().get(JobKey.KEY) instanceof DefaultDispatcher dispatcher
                ? new DispatchedContinuation(dispatcher, frame)
                : frame;
    }

    /**
     * Installs the thread-local state of the context's thread elements and returns what it
     * replaced. Contexts here hold no such element, so there is nothing to install.
     */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return NO_THREAD_ELEMENTS;
    }

    /** Undoes updateThreadContext; NO_THREAD_ELEMENTS leaves nothing to undo. */
    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
    }

    /** Hands a failure that no one caught to the current thread's uncaught exception handler. */
    public static void report(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
