package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * An executor over an ExecutorService that its owner shuts down, under lock.
 */
public final class ManagedExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService delegate;

    public ManagedExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
