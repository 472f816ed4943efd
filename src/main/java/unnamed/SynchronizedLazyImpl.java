package unnamed;

/**
 * Runs its initializer once, under a lock, on the first getValue.
 */
public final class SynchronizedLazyImpl implements Lazy {
    private Invokable initializer;
    private Object value;

    public SynchronizedLazyImpl(Invokable initializer) {
        this.initializer = initializer;
    }

    @Override
    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }

    /** True once the value has been made. */
    public synchronized boolean hasHandle() {
        return initializer == null;
    }
}
