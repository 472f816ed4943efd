package unnamed;

import java.util.concurrent.Executor;

/**
 * Holds the executor that tasks are handed to; instance() runs each task at once, on the thread
 * that hands it over.
 */
public class ExecutorHolder implements Executor {
    private static final ExecutorHolder INSTANCE = new ExecutorHolder(DirectExecutor.INSTANCE);

    public final Executor executor;

    public ExecutorHolder(Executor executor) {
        this.executor = executor;
    }

    public static ExecutorHolder instance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
