package unnamed;

/**
 * Runs the worker that drains a RunnableQueue. isIdle tells the worker, after a batch, to yield:
 * it hands itself back through reschedule instead of running on.
 */
public interface Drainer {
    boolean isIdle(RunnableQueue queue);

    void reschedule(RunnableQueue queue, Runnable worker);
}
