package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * The future of transformAsync. It runs as a listener of its input: the input's value goes through
 * function, and the outcome of the future that function returns (pending until then) becomes this
 * future's. Cancelling it cancels the input and the pending future.
 */
public final class TransformFuture extends CompleterFuture implements Runnable {
    public AsyncFunction function;
    public ObservableFuture input;
    public volatile ObservableFuture pending;

    public TransformFuture(AsyncFunction function, ObservableFuture input) {
        super(new CompletionHolder());
        callback.future = this;
        this.function = function;
        this.input = input;
    }

    @Override
    public void run() {
        try {
            Object value;
            try {
                value = AsyncUtils.getUninterruptibly(input);
            } catch (CancellationException e) {
                cancel(false);
                return;
            } catch (ExecutionException e) {
                setException(e.getCause());
                return;
            }
            ObservableFuture output = function.apply(value);
            pending = output;
            if (isCancelled()) {
                output.cancel(false);
                pending = null;
                return;
            }
            output.addListener(new ActionRunnable(3, output, this), DirectExecutor.INSTANCE);
        } catch (Exception e) {
            setException(e);
        } finally {
            function = null;
            input = null;
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!super.cancel(mayInterruptIfRunning)) {
            return false;
        }
        ObservableFuture source = input;
        if (source != null) {
            source.cancel(mayInterruptIfRunning);
        }
        ObservableFuture output = pending;
        if (output != null) {
            output.cancel(mayInterruptIfRunning);
        }
        return true;
    }
}
