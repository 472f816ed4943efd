package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Tasks waiting to run one after another; drainer decides when a worker draining them yields.
 */
public final class RunnableQueue extends ConcurrentLinkedQueue<Runnable> {
    public final Drainer drainer;

    public RunnableQueue(Drainer drainer) {
        this.drainer = drainer;
    }
}
