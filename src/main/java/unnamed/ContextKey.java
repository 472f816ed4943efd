package unnamed;

import java.util.Map;

/**
 * The empty coroutine context, as EMPTY and as DEFAULT.
 */
public final class ContextKey extends CoroutineContext {
    public static final ContextKey EMPTY = new ContextKey();
    public static final ContextKey DEFAULT = EMPTY;

    private ContextKey() {
        super(Map.of());
    }
}
