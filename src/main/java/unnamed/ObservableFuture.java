package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A future that runs listeners, each on its executor, once it is done.
 */
public interface ObservableFuture extends Future {
    void addListener(Runnable listener, Executor executor);
}
