package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The state of a cancelled continuation or future; cancelCause is the cause given, if any.
 */
public final class CancelledState extends FailureHolder {
    public final Throwable cancelCause;

    public CancelledState(Throwable cancelCause) {
        super(cancelCause != null ? cancelCause : new CancellationException("Cancelled"));
        this.cancelCause = cancelCause;
    }
}
