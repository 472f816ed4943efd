package unnamed;

/**
 * Access to the device's QuirkRegistry.
 */
public final class QuirksRegistry {
    private QuirksRegistry() {
    }

    public static QuirkRegistry instance() {
        return QuirkRegistry.getInstance();
    }
}
