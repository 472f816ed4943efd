package unnamed;

/**
 * What a coroutine context gets when it names no dispatcher.
 */
public final class ContextDefaults {
    public static final DefaultDispatcher DEFAULT = new DefaultDispatcher();

    private ContextDefaults() {
    }
}
