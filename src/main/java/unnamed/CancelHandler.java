package unnamed;

import java.util.concurrent.Future;

/**
 * Cancels a future once the continuation waiting for it is cancelled.
 */
public final class CancelHandler {
    public final Future future;

    public CancelHandler(Future future) {
        this.future = future;
    }

    public void invoke(Throwable cause) {
        future.cancel(false);
    }
}
