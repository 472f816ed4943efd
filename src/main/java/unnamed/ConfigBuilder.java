package unnamed;

/**
 * Gathers the options of a use case's config; kind 5 builds a preview's, 3 an image analysis's.
 */
public final class ConfigBuilder {
    public final int kind;
    public final Configs options = new Configs();

    public ConfigBuilder(int kind) {
        this.kind = kind;
    }
}
