package unnamed;

/**
 * Completes the future it hands out. tag describes that future; cancellationFuture, when given,
 * completes once the future is cancelled, so listeners on it learn of the cancel. The references
 * are dropped once the future is done.
 */
public final class CompletionHolder {
    public Object tag;
    public CompleterFuture future;
    public FutureValues cancellationFuture;

    public boolean set(Object value) {
        CompleterFuture target = future;
        boolean wasSet = target != null && target.set(value);
        if (wasSet) {
            clear();
        }
        return wasSet;
    }

    public boolean complete(Object value) {
        return set(value);
    }

    public boolean setException(Throwable exception) {
        CompleterFuture target = future;
        boolean wasSet = target != null && target.setException(exception);
        if (wasSet) {
            clear();
        }
        return wasSet;
    }

    public void onSuccess(Object value) {
        set(value);
    }

    public void onFailure(Throwable exception) {
        setException(exception);
    }

    void fireCancellation() {
        tag = null;
        future = null;
        FutureValues cancelled = cancellationFuture;
        if (cancelled != null) {
            cancelled.set(null);
        }
    }

    private void clear() {
        tag = null;
        future = null;
        cancellationFuture = null;
    }
}
