package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A worker that runs the tasks handed to its executor one at a time, on its own background thread.
 */
public class BackgroundWorker {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
