package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

/**
 * A job that collects a flow on a task of its own; cancelling it interrupts the task.
 */
public final class CollectionJob {
    public final Future<?> task;

    public CollectionJob(Future<?> task) {
        this.task = task;
    }

    public void cancel(CancellationException cause) {
        task.cancel(true);
    }
}
