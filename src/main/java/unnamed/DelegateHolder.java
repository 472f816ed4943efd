package unnamed;

/**
 * Holds a controller, which must be set before the holder's work runs.
 */
public final class DelegateHolder {
    public final Object delegate;

    public DelegateHolder(Object delegate) {
        this.delegate = delegate;
    }
}
