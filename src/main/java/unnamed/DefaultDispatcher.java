package unnamed;

import java.util.concurrent.ForkJoinPool;

/**
 * The default dispatcher: it runs dispatched work on the shared pool of background threads. It is
 * a context element under JobKey.KEY, and drains RunnableQueues as their drainer, always letting
 * other work in after a batch.
 */
public final class DefaultDispatcher extends CoroutineContext implements Drainer {
    DefaultDispatcher() {
        super(JobKey.KEY);
    }

    public void dispatch(CoroutineContext context, Runnable block) {
        ForkJoinPool.commonPool().execute(block);
    }

    @Override
    public boolean isIdle(RunnableQueue queue) {
        return true;
    }

    @Override
    public void reschedule(RunnableQueue queue, Runnable worker) {
        dispatch(ContextKey.EMPTY, worker);
    }
}
