package unnamed;

import java.util.concurrent.Executor;

/**
 * The image analysis use case: its analyzer takes the camera's frames, and callback, the app's
 * analyzer, gets them on executor once the use case is active.
 */
public final class AnalysisUseCase {
    public final AnalysisConfig config;
    public final Object lock = new Object();
    public final Analyzer analyzer = new Analyzer();
    public Executor executor;
    public ResultHandler callback;
    public boolean active;

    public AnalysisUseCase(AnalysisConfig config) {
        this.config = config;
    }

    public void initialize() {
        active = true;
    }
}
