package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Shuts down the executors that the app's workers own.
 */
public final class ExecutorShutdown {
    private ExecutorShutdown() {
    }

    /**
     * Lets the tasks already handed over finish and takes no new ones. An executor that is no
     * ExecutorService, such as a direct one, owns no threads to stop.
     */
    public static void shutdown(Executor executor) {
        if (executor instanceof ExecutorService service) {
            service.shutdown();
        }
    }
}
