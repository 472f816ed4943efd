package unnamed;

import java.util.concurrent.Executor;

/**
 * A listener of a future and its executor, linked to the one added before it. SENTINEL marks a
 * future whose listeners have run.
 */
public final class OwnerNode {
    public static final OwnerNode SENTINEL = new OwnerNode(null, null);

    public final Runnable task;
    public final Executor executor;
    public OwnerNode next;

    public OwnerNode(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
