package unnamed;

/**
 * The future of a CompletionHolder. Cancelling it tells the holder, which then runs its
 * cancellation listeners.
 */
public class CompleterFuture extends FutureValues {
    public final CompletionHolder callback;

    public CompleterFuture(CompletionHolder callback) {
        this.callback = callback;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!super.cancel(mayInterruptIfRunning)) {
            return false;
        }
        callback.fireCancellation();
        return true;
    }

    @Override
    public String toString() {
        Object tag = callback.tag;
        return isDone() || tag == null ? super.toString() : super.toString() + "[tag=[" + tag + "]]";
    }
}
