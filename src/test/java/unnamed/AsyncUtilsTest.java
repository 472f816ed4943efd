/*
 * Calls AsyncUtils' static helpers directly, covering futures, coroutine continuations, flows and
 * channels, byte packing, camera errors and configuration, and main-thread dispatch. done builds
 * an already-completed PendingFuture. holder builds a CompletionHolder with a preset cancellation
 * future and a CompleterFuture tied back to it, the shape propagateFuture is given here. Frames
 * serve as continuations whose next returns what they were resumed with, so results delivered
 * through a dispatcher can be read back on the test thread.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class AsyncUtilsTest {

    /**
     * Setting the value before returning means awaitFuture finds the future already done and takes
     * its immediate path.
     */
    private static PendingFuture done(Object value) {
        PendingFuture future = new PendingFuture();
        future.set(value);
        return future;
    }

    /**
     * The CompleterFuture is built after the cancellation future and references the holder, so
     * holder and future point at each other.
     */
    private static CompletionHolder holder() {
        CompletionHolder holder = new CompletionHolder();
        holder.cancellationFuture = new PendingFuture();
        holder.future = new CompleterFuture(holder);
        return holder;
    }

    @Test
    public void awaitFutureReturnsADoneValueAndThrowsADoneFailure() {
        // A done future returns its value at once, and a failed one rethrows the original
        // IOException itself, not wrapped in an ExecutionException.
        assertEquals("v", AsyncUtils.awaitFuture(done("v"), new Frame(ContextKey.EMPTY)));
        PendingFuture failed = new PendingFuture();
        failed.setException(new IOException("boom"));
        assertThrows(IOException.class, () -> AsyncUtils.awaitFuture(failed, new Frame(ContextKey.EMPTY)));
    }

    @Test
    public void awaitFutureSuspendsAndResumesOnTheDispatcherOnceDone() throws Exception {
        PendingFuture future = new PendingFuture();
        Frame frame = new Frame(ContextDefaults.DEFAULT);
        // A pending future yields the suspended marker. Setting it later resumes the frame through
        // the default dispatcher, and next reads the delivered value.
        assertSame(CoroutineHelpers.COROUTINE_SUSPENDED, AsyncUtils.awaitFuture(future, frame));
        future.set("later");
        assertEquals("later", frame.next());
    }

    @Test
    public void propagateFutureHandsOnTheOutcomeAndACancel() throws Exception {
        CompletionHolder failing = holder();
        PendingFuture source = new PendingFuture();
        // With the flag true, a failure of the source reaches the holder's future as the cause of
        // an ExecutionException, and cancelling the holder's future cancels the source.
        AsyncUtils.propagateFuture(true, source, failing, ExecutorHolder.instance());
        CompleterFuture output = failing.future;
        IOException boom = new IOException();
        source.setException(boom);
        assertSame(boom, assertThrows(ExecutionException.class, output::get).getCause());

        CompletionHolder cancelled = holder();
        PendingFuture other = new PendingFuture();
        AsyncUtils.propagateFuture(true, other, cancelled, ExecutorHolder.instance());
        cancelled.future.cancel(false);
        assertTrue(other.isCancelled());
    }

    @Test
    public void nonCancellationPropagatingFollowsTheInputButKeepsItsCancel() throws Exception {
        PendingFuture input = new PendingFuture();
        // The wrapper takes the input's value, yet cancelling a wrapper leaves its input pending.
        // An input that is already done, as input is after set(7), comes back as the same object.
        ObservableFuture output = AsyncUtils.nonCancellationPropagating(input);
        input.set(7);
        assertEquals(7, output.get());

        PendingFuture kept = new PendingFuture();
        AsyncUtils.nonCancellationPropagating(kept).cancel(true);
        assertFalse(kept.isDone());
        assertSame(input, AsyncUtils.nonCancellationPropagating(input));
    }

    @Test
    public void transformAsyncTakesTheOutcomeOfTheFunctionsFuture() throws Exception {
        PendingFuture input = new PendingFuture();
        PendingFuture inner = new PendingFuture();
        // The transform finishes with the function's future, 3, not with the input's 2, and is
        // still pending between the two sets. Cancelling a transform whose input is pending
        // cancels that input.
        TransformFuture transform = AsyncUtils.transformAsync(input, value -> {
            assertEquals(2, value);
            return inner;
        }, ExecutorHolder.instance());
        input.set(2);
        assertFalse(transform.isDone());
        inner.set(3);
        assertEquals(3, transform.get());

        PendingFuture cancelledInput = new PendingFuture();
        TransformFuture cancelled = AsyncUtils.transformAsync(cancelledInput, value -> inner, ExecutorHolder.instance());
        cancelled.cancel(false);
        assertTrue(cancelledInput.isCancelled());
    }

    @Test
    public void claimContinuationReusesAParkedOneUnlessCancelledWithACause() throws Throwable {
        Frame frame = new Frame(ContextKey.EMPTY);
        // A plain frame gets a new continuation delegating to it.
        assertSame(frame, AsyncUtils.claimContinuation(frame).delegate);

        DispatchedContinuation dispatched = new DispatchedContinuation(ContextDefaults.DEFAULT, frame);
        // With nothing parked, the dispatched continuation is marked CLAIMED and a fresh
        // continuation is returned.
        CancellableContinuation fresh = AsyncUtils.claimContinuation(dispatched);
        assertSame(ClosedMarker.CLAIMED, dispatched.reusableCancellableContinuation);
        fresh.resumeWith("first");
        assertEquals("first", fresh.getResult());
        dispatched.reusableCancellableContinuation = fresh;
        // A parked continuation is returned again, with its earlier result reset to the suspended
        // marker.
        CancellableContinuation reused = AsyncUtils.claimContinuation(dispatched);
        assertSame(fresh, reused);
        assertSame(CoroutineHelpers.COROUTINE_SUSPENDED, reused.getResult());

        // A parked continuation cancelled with a cause is not reused, and a different one is
        // returned.
        CancellableContinuation cancelled = new CancellableContinuation(2, dispatched);
        cancelled.cancel(new IOException());
        dispatched.reusableCancellableContinuation = cancelled;
        assertNotSame(cancelled, AsyncUtils.claimContinuation(dispatched));
    }

    @Test
    public void resumeDispatchedHandsTheStateToTheDelegate() throws Throwable {
        Frame frame = new Frame(ContextKey.EMPTY);
        CancellableContinuation value = new CancellableContinuation(1, frame);
        value.resumeWith("v");
        // A resumed continuation's value reaches the frame. A continuation cancelled with a cause
        // instead delivers a FailureHolder carrying that same exception, here through a dispatched
        // wrapper with the flag true.
        AsyncUtils.resumeDispatched(value, frame, false);
        assertEquals("v", frame.next());

        Frame inner = new Frame(ContextKey.EMPTY);
        CancellableContinuation failed = new CancellableContinuation(1, frame);
        IOException boom = new IOException();
        failed.cancel(boom);
        AsyncUtils.resumeDispatched(failed, new DispatchedContinuation(ContextDefaults.DEFAULT, inner), true);
        assertSame(boom, ((FailureHolder) inner.next()).exception);
    }

    @Test
    public void createSharedFlowRejectsBadArgumentsAndClampsTheCapacity() {
        // Negative replay or extra capacity fail with these exact messages. With zero replay and
        // zero extra only SUSPEND is accepted, so DROP_OLDEST throws. Capacity is replay plus
        // extra, 1 + 2 = 3, but MAX_VALUE + 1 would overflow, so it is held at Integer.MAX_VALUE.
        assertEquals("replay cannot be negative, but was -1",
                assertThrows(IllegalArgumentException.class, () -> AsyncUtils.createSharedFlow(-1, 0, BufferOverflow.SUSPEND)).getMessage());
        assertEquals("extraBufferCapacity cannot be negative, but was -2",
                assertThrows(IllegalArgumentException.class, () -> AsyncUtils.createSharedFlow(0, -2, BufferOverflow.SUSPEND)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> AsyncUtils.createSharedFlow(0, 0, BufferOverflow.DROP_OLDEST));
        assertEquals(Integer.MAX_VALUE, AsyncUtils.createSharedFlow(Integer.MAX_VALUE, 1, BufferOverflow.SUSPEND).bufferCapacity);
        assertEquals(3, AsyncUtils.createSharedFlow(1, 2, BufferOverflow.DROP_LATEST).bufferCapacity);
    }

    @Test
    public void findSegmentAppendsSkipsRemovedAndStopsAtClosed() {
        SegmentFactory factory = ChannelSegment::new;
        ChannelSegment head = new ChannelSegment(0, null);
        // Asking head, id 0, for id 2 creates segments 1 and 2 through the factory and links them
        // in order.
        ChannelSegment third = (ChannelSegment) AsyncUtils.findSegment(head, 2, factory);
        assertEquals(2, third.id);
        ChannelSegment second = (ChannelSegment) head.next;
        assertSame(third, second.next);
        // With segment 1 marked cleaned, a search for id 1 skips it and returns segment 2. A
        // closed sentinel in a next link ends the search and is returned instead of creating id 5.
        second.cleaned = true;
        assertSame(third, AsyncUtils.findSegment(head, 1, factory));
        third.next = AsyncUtils.closedSentinel;
        assertSame(AsyncUtils.closedSentinel, AsyncUtils.findSegment(head, 5, factory));
    }

    @Test
    public void buildChannelWrapsTheProducerUnlessRendezvousOrDefaultWithSuspend() {
        ChannelProducer producer = new ChannelProducer() { };
        // Capacity -3 with SUSPEND returns the producer itself. Capacity 0 with DROP_OLDEST wraps
        // it in a ChannelFlowImpl that keeps that overflow policy.
        assertSame(producer, AsyncUtils.buildChannel(producer, ContextKey.EMPTY, -3, BufferOverflow.SUSPEND));
        ChannelFlowImpl flow = (ChannelFlowImpl) AsyncUtils.buildChannel(producer, ContextKey.EMPTY, 0, BufferOverflow.DROP_OLDEST);
        assertSame(producer, flow.producer);
        assertEquals(BufferOverflow.DROP_OLDEST, flow.onBufferOverflow);
    }

    @Test
    public void bytesArePackedLittleEndian() {
        // Bytes 1, 2, 3 read least significant first give 0x030201. Offset 1 skips the leading 0,
        // and four 0xFF bytes read as the signed int -1.
        assertEquals(0x030201, AsyncUtils.readUInt24LE(new byte[] {1, 2, 3}, 0));
        assertEquals(0xFFFFFF, AsyncUtils.readUInt24LE(new byte[] {0, -1, -1, -1}, 1));
        assertEquals(-1, AsyncUtils.readInt32LE(new byte[] {-1, -1, -1, -1}, 0));
        byte[] out = new byte[9];
        out[8] = 9;
        // writeInt64LE takes the offset first and the array last, while writeInt32LE takes the
        // array first. The long lands at offsets 1 to 8 with 0x88 first, leaving out[0] and out[8]
        // untouched. The int then round-trips at offset 0.
        AsyncUtils.writeInt64LE(1, 0x1122334455667788L, out);
        assertArrayEquals(new byte[] {0, (byte) 0x88, 0x77, 0x66, 0x55, 0x44, 0x33, 0x22, 9}, out);
        AsyncUtils.writeInt32LE(out, 0x01020304, 0);
        assertEquals(0x01020304, AsyncUtils.readInt32LE(out, 0));
    }

    @Test
    public void cameraExceptionsMapToCodes() {
        // Each CameraAccessException reason maps to its own code, and IllegalArgumentException and
        // SecurityException each map to a code of their own. An unrelated IOException gets the
        // same code as CAMERA_DEPRECATED_HAL.
        assertEquals(3, AsyncUtils.mapCameraException(new CameraAccessException(CameraAccessException.CAMERA_DISABLED)));
        assertEquals(6, AsyncUtils.mapCameraException(new CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED)));
        assertEquals(0, AsyncUtils.mapCameraException(new CameraAccessException(CameraAccessException.CAMERA_ERROR)));
        assertEquals(1, AsyncUtils.mapCameraException(new CameraAccessException(CameraAccessException.CAMERA_IN_USE)));
        assertEquals(2, AsyncUtils.mapCameraException(new CameraAccessException(CameraAccessException.MAX_CAMERAS_IN_USE)));
        assertEquals(11, AsyncUtils.mapCameraException(new CameraAccessException(CameraAccessException.CAMERA_DEPRECATED_HAL)));
        assertEquals(7, AsyncUtils.mapCameraException(new IllegalArgumentException()));
        assertEquals(8, AsyncUtils.mapCameraException(new SecurityException()));
        assertEquals(11, AsyncUtils.mapCameraException(new IOException()));
    }

    @Test
    public void flashIsAvailableOnlyWhenTheCharacteristicsSaySo() {
        // Flash is reported only when FLASH_INFO_AVAILABLE is set true. Fresh characteristics
        // without the key give false.
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        assertTrue(AsyncUtils.isFlashAvailable(new CameraInfoSource(new CameraCharacteristicsAdapter(flash))));
        CameraCharacteristics none = ShadowCameraCharacteristics.newCameraCharacteristics();
        assertFalse(AsyncUtils.isFlashAvailable(new CameraInfoSource(new CameraCharacteristicsAdapter(none))));
    }

    @Test
    public void inputConfigurationHasOneSizeOrEverySizeWithTheFirstFormat() {
        // One entry gives a single-resolution configuration with that size and format. Several
        // entries give a multi-resolution one whose format comes from the first entry. An empty
        // list throws IllegalStateException.
        InputConfiguration single = AsyncUtils.createInputConfiguration("0", List.of(new InputConfigData(640, 480, ImageFormat.PRIVATE)));
        assertEquals(640, single.getWidth());
        assertEquals(ImageFormat.PRIVATE, single.getFormat());
        InputConfiguration multi = AsyncUtils.createInputConfiguration("1",
                List.of(new InputConfigData(640, 480, ImageFormat.YUV_420_888), new InputConfigData(1280, 720, ImageFormat.PRIVATE)));
        assertTrue(multi.isMultiResolution());
        assertEquals(ImageFormat.YUV_420_888, multi.getFormat());
        assertThrows(IllegalStateException.class, () -> AsyncUtils.createInputConfiguration("0", List.of()));
    }

    @Test
    public void runOnMainThreadRunsInlineOrPostsFromElsewhere() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        // On the main thread the runnable runs before runOnMainThread returns.
        AsyncUtils.runOnMainThread(() -> ran.set(true));
        assertTrue(ran.get());

        AtomicBoolean posted = new AtomicBoolean();
        // From another thread it is posted instead: it has not run when join returns, and once the
        // looper drains it runs where isOnMainThread is true.
        Thread background = new Thread(() -> AsyncUtils.runOnMainThread(() -> posted.set(AsyncUtils.isOnMainThread())));
        background.start();
        background.join();
        assertFalse(posted.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(posted.get());
    }

    @Test
    public void getUninterruptiblyWaitsThroughAnInterruptAndKeepsIt() throws Exception {
        // A pending interrupt does not stop the read of a done future and is still set afterwards.
        // Thread.interrupted confirms this and also clears the flag so later tests start
        // uninterrupted.
        Thread.currentThread().interrupt();
        assertEquals("v", AsyncUtils.getUninterruptibly(done("v")));
        assertTrue(Thread.interrupted());
    }
}
