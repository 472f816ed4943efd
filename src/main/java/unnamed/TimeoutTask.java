package unnamed;

import java.util.concurrent.TimeoutException;

/**
 * The timeout of a future: fire fails the future with a TimeoutException, unless it is done.
 */
public final class TimeoutTask {
    public final FutureValues future;

    public TimeoutTask(FutureValues future) {
        this.future = future;
    }

    public void fire() {
        future.setException(new TimeoutException());
    }
}
