package unnamed;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Hands update requests on to target, one run at a time on executor. A request that comes while a
 * run is scheduled replaces the one still pending, so only the latest is applied.
 */
public final class PendingUpdater {
    public final Object lock = new Object();
    public Runnable scheduled;
    public UpdateRequest pending;
    private final Executor executor;
    private final Consumer<UpdateRequest> target;

    public PendingUpdater(Executor executor, Consumer<UpdateRequest> target) {
        this.executor = executor;
        this.target = target;
    }

    public void request(UpdateRequest request) {
        Runnable run = null;
        synchronized (lock) {
            pending = request;
            if (scheduled == null) {
                scheduled = run = new CleanupTask(9, this);
            }
        }
        if (run != null) {
            executor.execute(run);
        }
    }

    public void apply(UpdateRequest request) {
        target.accept(request);
    }
}
