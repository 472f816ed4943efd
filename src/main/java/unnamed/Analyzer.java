package unnamed;

import java.util.concurrent.Executor;

/**
 * Hands an analysis use case's frames to its listener, on its executor.
 */
public final class Analyzer {
    public final Object lock = new Object();
    public ResultHandler listener;
    public Executor executor;

    public void analyze(ImageProxy image) {
        ResultHandler target;
        Executor on;
        synchronized (lock) {
            target = listener;
            on = executor;
        }
        on.execute(() -> target.analyze(image));
    }
}
