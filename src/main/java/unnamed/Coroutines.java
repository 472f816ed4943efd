package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Runs suspend blocks from code that cannot suspend.
 */
public final class Coroutines {
    private Coroutines() {
    }

    /**
     * Starts block on this thread and blocks it until the block has finished. Returns the block's
     * result or throws its failure.
     */
    public static Object blockOn(SuspendBlock block) throws Throwable {
        CountDownLatch finished = new CountDownLatch(1);
        Object[] outcome = new Object[1];
        Object result = block.start(new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return ContextKey.EMPTY;
            }

            @Override
            public void resumeWith(Object value) {
                outcome[0] = value;
                finished.countDown();
            }
        });
        if (result != CoroutineHelpers.COROUTINE_SUSPENDED) {
            return result;
        }
        finished.await();
        if (outcome[0] instanceof FailureHolder failure) {
            throw failure.exception;
        }
        return outcome[0];
    }
}
