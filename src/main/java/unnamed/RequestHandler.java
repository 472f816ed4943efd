package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of a session's thread: it does the session's work for a request, and frames that
 * reach the session's surfaces come in on it. A RuntimeException from process tells that the work
 * could not be done.
 */
public abstract class RequestHandler extends Handler {
    protected RequestHandler(Looper looper) {
        super(looper);
    }

    public abstract void process(Request request);
}
