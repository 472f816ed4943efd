package unnamed;

import android.os.Handler;

/**
 * The shared main-thread handler, made on first use under lock.
 */
public final class HandlerHolder {
    public final Object lock = new Object();
    public volatile Handler mainHandler;
}
