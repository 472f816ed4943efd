/*
 * Runs one of several posted actions chosen by kind: completing a continuation or handler from a
 * finished future, applying a loaded Typeface to a target or callback, handing a value to a
 * consumer, or draining a queue of runnables. The constructors only store kind and the two
 * payloads, and run casts first and second per case, so each kind must be paired with the matching
 * payload types. first is the only mutable field, and the queue-draining case updates it so that a
 * rescheduled run resumes from the pending task.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.ref.WeakReference;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Dispatches on kind; what first and second hold depends on the case, and each case casts them
 * accordingly.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;

    public Object first;

    public final Object second;

    /**
     * Takes second before first, unlike the other constructor, and ignores the boolean.
     */
    public ActionRunnable(Object second, Object first, int kind, boolean unused) {
        this.kind = kind; this.first = first; this.second = second; }

    public ActionRunnable(int kind, Object first, Object second) {
        this.kind = kind; this.first = first; this.second = second; }

    @Override
    public final void run() {
        switch (kind) {
            // Any kind outside 0 through 8 treats first as a future and second as a continuation.
            // A cancelled future cancels the continuation, and a failed one resumes it with a
            // FailureHolder around the cause.
            default: {
                final Future<?> future = (ObservableFuture) first;
                if (future.isCancelled()) { ((CancellableContinuation) second).cancel(null); return; }
                try { ((CancellableContinuation) second).resume(FutureValues.getValue(future)); }
                catch (ExecutionException exc) {
                    var cause = exc.getCause();
                    // An ExecutionException without a cause is thrown as an internal error instead
                    // of resuming the continuation.
                    if (cause == null) {
                        InternalException error = new InternalException();
                        ObjectUtils.attachOrigin(error, ObjectUtils.class.getName());
                        throw error;
                    }
                    ((CancellableContinuation) second).resume(new FailureHolder(cause)); }
            } break;

            case 0: {
                var handler = (ResultHandler) second;
                final Object value;
                try {
                    value = AsyncUtils.getDoneValue((Future<?>) first); }
                catch (ExecutionException exc) {
                    var t = exc.getCause();
                    // The underlying cause is preferred, and the wrapper is passed only when there
                    // is none.
                    if (t == null) handler.fail(exc); else handler.fail(t);
                    break; }
                catch (RuntimeException | Error caught) { handler.fail(caught); break; }
                handler.succeed(value);
            } break;

            case 1: {
                final TypefaceTarget target = ((WeakReference<TypefaceTarget>) first).get();
                // The target is held weakly, so a collected or inactive target silently drops the
                // typeface.
                if (target == null) break;
                final Typeface typeface = (Typeface) second;
                if (!target.active) break;
                target.view.setTypeface(typeface);
                target.typeface = typeface;
            } break;

            case 2: {
                final TypefaceHolder holder = (TypefaceHolder) first;
                final Typeface typeface = (Typeface) second;
                ((TypefaceCallback) holder.target).apply(typeface);
            } break;

            case 3: {
                final TransformFuture future = (TransformFuture) second;
                // pending is cleared in finally whether the source succeeded, failed or was
                // cancelled. A cancelled source cancels the derived future without interrupting
                // it.
                try {
                    var value = AsyncUtils.getUninterruptibly((ObservableFuture) first);
                    var callback = future.callback;
                    if (callback != null) callback.onSuccess(value); }
                catch (CancellationException _unused) { future.cancel(false); }
                catch (ExecutionException exc) {
                    var callback = future.callback;
                    if (callback != null) callback.onFailure(exc.getCause()); }
                finally { future.pending = null; }
            } break;

            case 4: {
                final CancellableContinuation continuation = (CancellableContinuation) first;
                continuation.resumeWith((ResumeValue) second);
            } break;

            case 5: {
                final RunnableQueue queue = (RunnableQueue) second;
                var currentValue = (Runnable) first;
                final Drainer drainer = queue.drainer;
                // Each task's throwable is reported rather than rethrown, so one failure does not
                // stop the drain, and the loop ends once poll returns null.
                for (int count = 0; ; ) {
                    try {
                        currentValue.run(); }
                    catch (Throwable value) { CoroutineHelpers.report(ContextKey.DEFAULT, value); }

                    var next = queue.poll();
                    if (next == null) break;

                    currentValue = next;
                    // a rescheduled run continues with the pending task
                    first = next;
                    // Once 16 polled tasks have run in a row, the drainer is asked whether to
                    // yield, and from then on it is asked after every task. If isIdle is true,
                    // this runnable is rescheduled with first already set to the next unrun task.
                    if (++count < 16) continue;

                    if (drainer.isIdle(queue)) { drainer.reschedule(queue, this); break; }
                }
            } break;

            case 6: {
                final ValueConsumer consumer = (ValueConsumer) first;
                consumer.accept(second);
            } break;

            case 7: {
                final Typeface typeface = (Typeface) first;
                final TypefaceCallback callback = (TypefaceCallback) second;
                callback.apply(typeface);
            } break;

            case 8: {
                final CancellableContinuation continuation = (CancellableContinuation) second;
                continuation.resumeWith((ResumeFailure) first);
            } break;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            // Only kind 0 includes its handler; the other kinds fall back to Object's default
            // string.
            case 0: return ActionRunnable.class.getSimpleName() + "," + ((ResultHandler) second);
            default: return super.toString();
        }
    }
}
