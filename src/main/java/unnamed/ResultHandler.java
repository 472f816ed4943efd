package unnamed;

/**
 * Receives the outcome of a future. Kind 18 hands it on to the CompletionHolder held as value.
 */
public class ResultHandler {
    public final int kind;
    public final Object value;

    public ResultHandler(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public void succeed(Object result) {
        ((CompletionHolder) value).set(result);
    }

    public void fail(Throwable exception) {
        ((CompletionHolder) value).setException(exception);
    }
}
