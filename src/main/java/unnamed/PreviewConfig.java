package unnamed;

/**
 * The config of a preview use case.
 */
public final class PreviewConfig {
    public final Configs options;

    public PreviewConfig(Configs options) {
        this.options = options;
    }
}
