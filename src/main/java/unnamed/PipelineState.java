package unnamed;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

/**
 * A camera pipeline: the stream it controls, and the thread and executor it runs on.
 */
public final class PipelineState {
    public final StreamController session;
    public final HandlerThread thread;
    public final Executor executor;

    public PipelineState(StreamController session, HandlerThread thread, Executor executor) {
        this.session = session;
        this.thread = thread;
        this.executor = executor;
    }
}
