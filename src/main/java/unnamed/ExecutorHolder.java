package unnamed;

import java.util.concurrent.Executor;

/**
 * The executor that future listeners are handed; instance() runs each task at once, on the thread
 * that hands it over.
 */
public class ExecutorHolder implements Executor {
    private static final ExecutorHolder INSTANCE = new ExecutorHolder();

    public static ExecutorHolder instance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        DirectExecutor.INSTANCE.execute(command);
    }
}
