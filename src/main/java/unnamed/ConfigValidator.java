package unnamed;

/**
 * Checks a use case's config before the use case is made.
 */
public final class ConfigValidator {
    private ConfigValidator() {
    }

    public static void validate(Object config) {
        if (config instanceof AnalysisConfig analysis) {
            Object strategy = analysis.options.values.get(AnalysisConfig.BACKPRESSURE_STRATEGY);
            if (strategy != null && !strategy.equals(0) && !strategy.equals(1)) {
                throw new IllegalArgumentException("Unknown backpressure strategy " + strategy);
            }
        }
    }
}
