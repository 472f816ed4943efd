package unnamed;

/**
 * A scope that coroutines are started in, with its context.
 */
public interface ScopeContext {
    CoroutineContext getCoroutineContext();
}
