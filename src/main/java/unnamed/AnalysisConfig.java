package unnamed;

/**
 * The config of an image analysis use case. Its backpressure strategy is 0, keep only the latest
 * frame, or 1, block the producer.
 */
public final class AnalysisConfig {
    public static final String BACKPRESSURE_STRATEGY = "backpressureStrategy";

    public final Configs options;

    public AnalysisConfig(Configs options) {
        this.options = options;
    }
}
