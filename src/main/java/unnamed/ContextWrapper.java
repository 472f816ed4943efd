/*
 * Serves a capture context as the provider's context and reads an integer index through the key
 * lookup.
 */
package unnamed;

public final class ContextWrapper implements ContextProvider, IndexProvider, KeyLookup {
    public final CaptureContext context;

    public ContextWrapper(CaptureContext context) {
        this.context = context;
    }

    @Override
    public final CaptureConfig getContext() { return context; }

    @Override

    public final int getIndex() {
        // The value is unboxed, so a null or non-Integer value throws.
        return (Integer) lookup(ContextKeys.LOG_NEW_REWARDS);
    }
}
