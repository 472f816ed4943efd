/*
 * Test continuation that records each result it is resumed with in a blocking queue, so a test can
 * wait for resumptions that come from another thread.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A suspended caller's continuation that keeps the results it is resumed with.
 */
final class Frame implements ContinuationFrame {
    final CoroutineContext context;
    /**
     * Unbounded and thread-safe; results come out in the order they were resumed.
     */
    final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();

    Frame(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        results.add(result);
    }

    /**
     * Waits up to five seconds and returns null on timeout instead of throwing.
     */
    Object next() throws InterruptedException {
        return results.poll(5, TimeUnit.SECONDS);
    }
}
