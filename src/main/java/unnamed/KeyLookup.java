package unnamed;

/**
 * Looks options up in its capture options.
 */
public interface KeyLookup extends ContextProvider {
    default Object lookup(Object key) {
        return getContext().retrieve(key);
    }
}
