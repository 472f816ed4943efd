/*
 * Hands each task to the handler's queue, so it runs later on that looper's thread rather than the
 * caller's.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runs tasks on the thread of a handler's looper.
 */
public final class Dispatcher implements Executor {
    public final Handler handler;

    public Dispatcher(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // Post fails once the looper is quitting, and that refusal is thrown to the caller.
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
