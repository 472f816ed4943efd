package unnamed;

import java.util.ArrayDeque;

/**
 * Tasks held back until flush runs them, in the order they came. Once cancelled, flush drops them
 * instead.
 */
public class DeferredWork {
    public volatile boolean cancelled;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public synchronized void add(Runnable task) {
        tasks.add(task);
    }

    public void flush() {
        Runnable task;
        while ((task = poll()) != null) {
            if (!cancelled) {
                task.run();
            }
        }
    }

    private synchronized Runnable poll() {
        return tasks.poll();
    }
}
