/*
 * Tests ActionRunnable, a single Runnable whose integer selector chooses what run() does with its
 * two arguments. The argument order changes with the selector: sometimes the source or value comes
 * first, sometimes the target. Each test builds the objects one or more selectors expect, calls
 * run() once, and checks the target: a completed future, a resumed continuation, a queue that has
 * been drained, a typeface set on a view, or a consumer that has been called. Cases that post to
 * the main thread are followed by idling the Robolectric main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {

    /**
     * A future already completed with the given exception.
     */
    private static PendingFuture failed(Throwable cause) {
        PendingFuture future = new PendingFuture();
        future.setException(cause);
        return future;
    }

    private static CompletionHolder holder() {
        // The holder and its future refer to each other, so completing through the holder is what
        // the returned future sees.
        CompletionHolder holder = new CompletionHolder();
        holder.future = new CompleterFuture(holder);
        return holder;
    }

    @Test
    public void case0HandsADoneFuturesValueOrCauseToTheHandler() throws Exception {
        CompletionHolder succeeded = holder();
        CompleterFuture result = succeeded.future;
        PendingFuture value = new PendingFuture();
        value.set("v");
        // Selector 0 copies a done future's value into the holder's future.
        new ActionRunnable(0, value, new IndexedHolder(18, succeeded)).run();
        assertEquals("v", result.get());

        CompletionHolder failing = holder();
        CompleterFuture output = failing.future;
        IOException boom = new IOException();
        new ActionRunnable(0, failed(boom), new IndexedHolder(18, failing)).run();
        // A failure arrives as an ExecutionException whose cause is the same instance.
        assertSame(boom, assertThrows(ExecutionException.class, output::get).getCause());
    }

    @Test
    public void case3CompletesTheTransformFromItsPendingFuture() throws Exception {
        TransformFuture transform = new TransformFuture(value -> null, new PendingFuture());
        PendingFuture output = new PendingFuture();
        output.set(5);
        transform.pending = output;
        // Selector 3 completes the transform with the pending future's value directly, not through
        // the function (which would give null), and then clears pending.
        new ActionRunnable(3, output, transform).run();
        assertEquals(5, transform.get());
        assertNull(transform.pending);

        TransformFuture cancelled = new TransformFuture(value -> null, new PendingFuture());
        PendingFuture gone = new PendingFuture();
        gone.cancel(false);
        // A cancelled source cancels the transform too.
        new ActionRunnable(3, gone, cancelled).run();
        assertTrue(cancelled.isCancelled());
    }

    @Test
    public void cases4And8ResumeAContinuationWithAValueOrAFailure() throws Throwable {
        ResumeValue value = new ResumeValue() { };
        CancellableContinuation resumed = new CancellableContinuation(1, new Frame(ContextKey.EMPTY));
        // Selector 4 takes the continuation first and resumes it with the value unchanged.
        new ActionRunnable(4, resumed, value).run();
        assertSame(value, resumed.getResult());

        IOException boom = new IOException();
        CancellableContinuation failing = new CancellableContinuation(1, new Frame(ContextKey.EMPTY));
        // Selector 8 takes the failure first, and getResult rethrows the wrapped IOException
        // itself.
        new ActionRunnable(8, new ResumeFailure(boom), failing).run();
        assertSame(boom, assertThrows(IOException.class, failing::getResult));
    }

    @Test
    public void defaultCaseResumesWithTheFuturesOutcomeOrCancels() throws Throwable {
        PendingFuture value = new PendingFuture();
        value.set("v");
        CancellableContinuation resumed = new CancellableContinuation(1, new Frame(ContextKey.EMPTY));
        // Selector 9 falls to the default branch: a value resumes, a failure rethrows its cause,
        // and a cancellation throws CancellationException.
        new ActionRunnable(9, value, resumed).run();
        assertEquals("v", resumed.getResult());

        IOException boom = new IOException();
        CancellableContinuation failing = new CancellableContinuation(1, new Frame(ContextKey.EMPTY));
        new ActionRunnable(9, failed(boom), failing).run();
        assertSame(boom, assertThrows(IOException.class, failing::getResult));

        PendingFuture cancelled = new PendingFuture();
        cancelled.cancel(false);
        CancellableContinuation dropped = new CancellableContinuation(1, new Frame(ContextKey.EMPTY));
        new ActionRunnable(9, cancelled, dropped).run();
        assertThrows(CancellationException.class, dropped::getResult);
    }

    /** Counts reschedules; idle tells the worker to yield. */
    private static final class CountingDrainer implements Drainer {
        final boolean idle;
        /**
         * Workers are only recorded, not run, so the test decides when a rescheduled worker
         * continues.
         */
        final List<Runnable> rescheduled = new ArrayList<>();

        CountingDrainer(boolean idle) {
            this.idle = idle;
        }

        @Override
        public boolean isIdle(RunnableQueue queue) {
            return idle;
        }

        @Override
        public void reschedule(RunnableQueue queue, Runnable worker) {
            rescheduled.add(worker);
        }
    }

    @Test
    public void case5DrainsSixteenTasksThenLetsTheDrainerDecide() {
        List<Integer> ran = new ArrayList<>();
        CountingDrainer yielding = new CountingDrainer(true);
        RunnableQueue queue = new RunnableQueue(yielding);
        // Queues tasks 1 to 19; the runnable passed in adds 0, giving 20 in all.
        for (int index = 1; index < 20; index++) {
            int task = index;
            queue.add(() -> ran.add(task));
        }
        new ActionRunnable(5, (Runnable) () -> ran.add(0), queue).run();
        // After 16 tasks, isIdle returning true makes the worker hand itself to reschedule once
        // and stop. Running that worker finishes the last 4 in queue order, so task 19 sits at
        // index 19.
        assertEquals(16, ran.size());
        assertEquals(1, yielding.rescheduled.size());
        yielding.rescheduled.get(0).run();
        assertEquals(20, ran.size());
        assertEquals(19, (int) ran.get(19));

        RunnableQueue busy = new RunnableQueue(new CountingDrainer(false));
        for (int index = 0; index < 30; index++) {
            busy.add(() -> ran.add(-1));
        }
        // With isIdle false, all 31 tasks (30 queued plus the one passed in) run in a single call:
        // 20 + 31 = 51, with no reschedule.
        new ActionRunnable(5, (Runnable) () -> ran.add(-1), busy).run();
        assertEquals(51, ran.size());
        assertTrue(((CountingDrainer) busy.drainer).rescheduled.isEmpty());
    }

    @Test
    public void typefacesReachAnActiveTargetOnly() {
        TypefaceTarget target = new TypefaceTarget(new TextView(RuntimeEnvironment.getApplication()));
        // Selector 7 sets the target's field, and the view is updated on the main looper, so the
        // looper is idled before checking the view.
        new ActionRunnable(7, Typeface.DEFAULT_BOLD, target).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Typeface.DEFAULT_BOLD, target.view.getTypeface());
        assertSame(Typeface.DEFAULT_BOLD, target.typeface);

        // Selector 2 reaches the target through a TypefaceHolder.
        new ActionRunnable(2, new TypefaceHolder(target), Typeface.MONOSPACE).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Typeface.MONOSPACE, target.typeface);

        // With the target inactive, selector 1 through a weak reference leaves the view on
        // MONOSPACE.
        target.active = false;
        new ActionRunnable(1, new WeakReference<>(target), Typeface.SERIF).run();
        assertSame(Typeface.MONOSPACE, target.view.getTypeface());
    }

    @Test
    public void case6HandsTheValueToTheConsumer() {
        List<Object> got = new ArrayList<>();
        // Selector 6 passes the value to the consumer exactly once.
        new ActionRunnable(6, (ValueConsumer) got::add, "x").run();
        assertEquals(List.of("x"), got);
    }
}
