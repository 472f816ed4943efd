/*
 * Static helpers in four groups. The first bridges ObservableFuture completion into holders,
 * transforms and suspended continuations. The second is coroutine plumbing: it merges contexts,
 * resumes dispatched continuations with the right thread context, and reuses continuations and
 * channel segments through Unsafe volatile reads and compare-and-swap. The third packs
 * little-endian bytes and swaps bits, and the fourth maps camera exceptions, reads flash
 * availability, builds input configurations and checks the main thread. closedSentinel is the one
 * shared marker: findSegment returns it for a closed next link, and asSegment and isClosedToken
 * test for it by identity.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.MultiResolutionStreamInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.camera.camera2.compat.quirk.FlashAvailabilityBufferUnderflowQuirk;

import java.nio.BufferUnderflowException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import sun.misc.Unsafe;

public abstract class AsyncUtils {
    /**
     * These markers are compared with ==, never by value; findSegment treats a next link holding
     * closedSentinel as a closed chain.
     */
    public static final SentinelToken closedSentinel = new SentinelToken("CLOSED", 1);
    public static final SentinelToken noValueSentinel = new SentinelToken("NO_VALUE", 1);
    public static volatile Handler mainHandler;

    /**
     * Completes completionHolder when sourceFuture completes, using a listener that runs on
     * executor. When propagateCancellation is set, a task built on sourceFuture is also attached
     * to the holder's cancellationFuture. That step is skipped if cancellationFuture is null.
     */
    public static void propagateFuture(boolean propagateCancellation, ObservableFuture sourceFuture, CompletionHolder completionHolder, ExecutorHolder executor) {
        IndexedHolder outer = new IndexedHolder(18, completionHolder);
        sourceFuture.addListener(new ActionRunnable(0, sourceFuture, outer), executor);
        if (propagateCancellation) {
            DispatchTask dispatchTask = new DispatchTask(0, sourceFuture);
            // The cancellation task always runs on ExecutorHolder.instance(), not on the executor
            // passed in for the completion listener.
            ExecutorHolder execITask = ExecutorHolder.instance();
            FutureValues futureValues = completionHolder.cancellationFuture;
            if (futureValues != null) {
                futureValues.addListener(dispatchTask, execITask);
            }
        }
    }

    /**
     * Reads the continuation's state once, turns an exceptional result into a FailureHolder and
     * any other state into its successful value, then resumes with it. With useMode false,
     * delegate is resumed directly. With useMode true, delegate must be a DispatchedContinuation,
     * or the cast below throws ClassCastException.
     */
    public static final void resumeDispatched(CancellableContinuation cancellableContinuation, Continuation delegate, boolean useMode) {
        Object state = cancellableContinuation.takeState();
        Throwable exception = cancellableContinuation.getExceptionalResult(state);
        Object result = exception != null
                ? new FailureHolder(exception)
                : cancellableContinuation.getSuccessfulResult(state);

        if (!useMode) {
            delegate.resumeWith(result);
            return;
        }

        DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) delegate;

        Waiter continuation = dispatchedContinuation.continuation;
        Object value = dispatchedContinuation.countOrElement;

        CoroutineContext context = continuation.getContext();
        // The dispatched continuation's countOrElement is installed into the thread context for
        // the length of the resume; oldValue is what must be put back afterward.
        Object oldValue = CoroutineHelpers.updateThreadContext(context, value);
        // When updateThreadContext reports that no thread elements were changed, there is nothing
        // to save in an undispatched frame, so the lookup is skipped.
        UndispatchedMarker undispatchedMarker = oldValue != CoroutineHelpers.NO_THREAD_ELEMENTS
                ? findUndispatched(continuation, context, oldValue)
                : null;
        try {
            continuation.resumeWith(result);
        } finally {
            // Restoring sits in finally, so a throwing resume still resets the thread; when a
            // marker took the saved context, its clearThreadContext result decides whether
            // restoring happens here.
            if (undispatchedMarker == null || undispatchedMarker.clearThreadContext()) {
                CoroutineHelpers.restoreThreadContext(context, oldValue);
            }
        }
    }

    /**
     * Passes isOnMainThread() to CameraLog.checkState, so the check fails with this message when
     * called off the main looper's thread.
     */
    public static void checkMainThread() {
        CameraLog.checkState("Not in application's main thread", isOnMainThread());
    }

    /**
     * A non-null value returns at once; null is reported through NullabilityError.fail with the
     * message below.
     */
    public static void checkProvidesNotNull(Object t) {
        if (t != null) {
            return;
        }
        NullabilityError.fail("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Assembles three bytes, lowest first, each masked to 0..255 so sign extension cannot leak in.
     * Bytes 01 02 03 give 0x030201 = 197121, and the result always lies in 0..16777215. offset+2
     * must be a valid index.
     */
    public static int readUInt24LE(byte[] array, int offset) {
        return (array[offset] & 255) | ((array[offset + 1] & 255) << 8) | ((array[offset + 2] & 255) << 16);
    }

    /**
     * The top byte is not masked because shifting it by 24 pushes the sign-extended bits out
     * anyway. Four 0xFF bytes give -1, and bytes 78 56 34 12 give 0x12345678.
     */
    public static int readInt32LE(byte[] array, int offset) {
        return (array[offset] & 255) | ((array[offset + 1] & 255) << 8) | ((array[offset + 2] & 255) << 16) | ((array[offset + 3]) << 24);
    }

    /**
     * Stores the low byte first; each cast keeps only the low eight bits, so 0x12345678 is written
     * as 78 56 34 12. Unsigned shifts mean negative values need no special case.
     */
    public static void writeInt32LE(byte[] array, int value, int offset) {
        array[offset] = (byte) value;
        array[offset + 1] = (byte) (value >>> 8);
        array[offset + 2] = (byte) (value >>> 16);
        array[offset + 3] = (byte) (value >>> 24);
    }

    /** Writes the low 56 bits of the value, little-endian. */
    public static void writeInt64LE(int offset, long value, byte[] array) {
        // Bytes 0..3 come from the low int and bytes 4..6 from bits 32..55, so offset+6 must be a
        // valid index; the byte at offset+7 is left untouched.
        writeInt32LE(array, (int) value, offset);
        array[offset + 4] = (byte) ((int) (value >>> 32));
        array[offset + 5] = (byte) ((int) (value >>> 40));
        array[offset + 6] = (byte) ((int) (value >>> 48));
    }

    /**
     * Compares threads by identity, so it is true only on the thread that owns the main Looper.
     */
    public static boolean isOnMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Turns a camera failure into a numeric code. Each known CameraAccessException reason gets its
     * own code, and IllegalArgumentException and SecurityException get theirs. Anything else,
     * including an unknown reason, is logged under the tag CXCP and mapped to 11.
     */
    public static int mapCameraException(Exception exception) {
        if (exception instanceof CameraAccessException) {
            CameraAccessException thrown = (CameraAccessException) exception;
            switch (thrown.getReason()) {
                case CameraAccessException.CAMERA_DISABLED:
                    return 3;
                case CameraAccessException.CAMERA_DISCONNECTED:
                    return 6;
                case CameraAccessException.CAMERA_ERROR:
                    return 0;
                case CameraAccessException.CAMERA_IN_USE:
                    return 1;
                case CameraAccessException.MAX_CAMERAS_IN_USE:
                    return 2;
                default:
                    Log.w("CXCP", "Unexpected CameraAccessException: " + thrown);
                    return 11;
            }
        } else if (exception instanceof IllegalArgumentException) {
            return 7;
        } else if (exception instanceof SecurityException) {
            return 8;
        } else {
            Log.w("CXCP", "Unexpected throwable: " + exception);
            return 11;
        }
    }

    /**
     * Returns at once. The TransformFuture, built over func and future, is registered as a
     * listener and runs on exec once future completes.
     */
    public static TransformFuture transformAsync(ObservableFuture future, AsyncFunction func, Executor exec) {
        TransformFuture transform = new TransformFuture(func, future);
        future.addListener(transform, exec);
        return transform;
    }

    /**
     * Walks continuation's caller frames for an UndispatchedMarker and, if one is found, hands it
     * context and value through saveThreadContext. Returns null when continuation is not a
     * ParentedCoroutine or context has no UNDISPATCHED element.
     */
    public static final UndispatchedMarker findUndispatched(Continuation continuation, CoroutineContext context, Object value) {
        boolean isFrame = continuation instanceof ParentedCoroutine;
        UndispatchedMarker marker = null;
        if (isFrame && context.get(ContextKeys.UNDISPATCHED) != null) {
            ParentedCoroutine frame = (ParentedCoroutine) continuation;
            // The walk stops at the first ResumeMarker frame or at the end of the chain. Only
            // caller frames are tested for UndispatchedMarker, never the starting frame, and a
            // starting frame that is a ResumeMarker ends the walk at once.
            while (!(frame instanceof ResumeMarker)) {
                frame = frame.getCallerFrame();
                if (frame == null) {
                    break;
                }
                if (frame instanceof UndispatchedMarker) {
                    marker = (UndispatchedMarker) frame;
                    break;
                }
            }
            if (marker != null) {
                marker.saveThreadContext(context, value);
            }
            return marker;
        }
        return marker;
    }

    /**
     * A future that is already done is returned as is. Otherwise the output follows the input, but
     * propagateFuture is called with propagateCancellation false, so cancelling the output does
     * not reach the input.
     */
    public static ObservableFuture nonCancellationPropagating(ObservableFuture input) {
        if (input.isDone()) {
            return input;
        }
        CompletionHolder completionHolder = new CompletionHolder();
        completionHolder.cancellationFuture = new PendingFuture();
        CompleterFuture output = new CompleterFuture(completionHolder);
        completionHolder.future = output;
        // The tag stays StringFormats.class if propagateFuture throws, and output is then failed
        // with that exception instead of the caller seeing it. Only a normal return replaces the
        // tag with a description naming input.
        completionHolder.tag = StringFormats.class;
        try {
            propagateFuture(false, input, completionHolder, ExecutorHolder.instance());
            completionHolder.tag = "nonCancellationPropagating[" + input + "]";
        } catch (Exception e) {
            output.setException(e);
        }
        return output;
    }

    /**
     * Merges the scope's context with context, then adds ContextDefaults.DEFAULT only when the
     * result is not DEFAULT itself and holds no element under JobKey.KEY.
     */
    public static final CoroutineContext newCoroutineContext(ScopeContext that, CoroutineContext context) {
        CoroutineContext coroutineContext = that.getCoroutineContext();
        CoroutineContext combined = combineContexts(coroutineContext, context, true);
        DefaultDispatcher defaultContext = ContextDefaults.DEFAULT;
        return combined != defaultContext && combined.get(JobKey.KEY) == null ? combined.plus(defaultContext) : combined;
    }

    /**
     * Each context is folded from FALSE with ContextFunction(4) to get a flag, and when neither
     * flag is set the contexts are simply added. Otherwise left is refolded from ContextKey.EMPTY
     * with ContextFunction(2), right is refolded with ContextFunction(3) only if its own flag is
     * set, and the two results are added left first.
     */
    public static final CoroutineContext combineContexts(CoroutineContext left, CoroutineContext right, boolean debugMode) {
        boolean leftDebug = ((Boolean) left.fold(Boolean.FALSE, new ContextFunction(4))).booleanValue();
        boolean rightDebug = ((Boolean) right.fold(Boolean.FALSE, new ContextFunction(4))).booleanValue();

        if (!leftDebug && !rightDebug) {
            return left.plus(right);
        }

        ContextFunction foldLeft = new ContextFunction(2);
        ContextKey key = ContextKey.EMPTY;

        CoroutineContext leftFolded = (CoroutineContext) left.fold(key, foldLeft);
        CoroutineContext rightFolded = rightDebug ? (CoroutineContext) right.fold(key, new ContextFunction(3)) : right;

        return leftFolded.plus(rightFolded);
    }

    /**
     * A completed future's value is returned at once. Otherwise a CancellableContinuation over the
     * intercepted frame is created, wired to the future, and its getResult() is returned.
     */
    public static final Object awaitFuture(ObservableFuture observableFuture, ContinuationFrame frame) {
        try {
            try {
                if (observableFuture.isDone()) {
                    return FutureValues.getDone(observableFuture);
                }
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    // An ExecutionException is unwrapped so the caller sees the future's own
                    // failure. With no cause, an InternalException is thrown after passing through
                    // ObjectUtils.sanitizeStackTrace.
                    throw cause;
                }
                InternalException ex = new InternalException();
                ObjectUtils.sanitizeStackTrace(ex, ObjectUtils.class.getName());
                throw ex;
            }

            CancellableContinuation continuation = new CancellableContinuation(1, CoroutineHelpers.intercepted(frame));

            // DirectExecutor runs the listener on whichever thread completes the future, with no
            // hop. The CancelHandler built over the future is registered after that listener
            // through invokeOnCancellation.
            observableFuture.addListener(new ActionRunnable(9, observableFuture, continuation), DirectExecutor.INSTANCE);
            continuation.invokeOnCancellation(new CancelHandler(observableFuture));

            Object result = continuation.getResult();

            return result;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unchanged through sneakyThrow, so a cause such
            // as an IOException reaches the caller without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hands out a CancellableContinuation for continuation. A DispatchedContinuation's reusable
     * slot is claimed first, and the continuation cached there is reused when it is not cancelled.
     */
    public static final CancellableContinuation claimContinuation(Continuation continuation) {
        if (!(continuation instanceof DispatchedContinuation)) {
            return new CancellableContinuation(1, continuation);
        }
        DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
        SentinelToken sentinelToken = ClosedMarker.CLAIMED;
        long offset = DispatchedContinuation.REUSABLE_OFFSET;
        Unsafe unsafe;
        CancellableContinuation reused;
        CancellableContinuation cancellableContinuation;
        outer:
        while (true) {
            unsafe = UnsafeAccess.UNSAFE;
            Object slot = unsafe.getObjectVolatile(dispatchedContinuation, offset);
            reused = null;
            if (slot == null) {
                unsafe.putObjectVolatile(dispatchedContinuation, offset, sentinelToken);
                cancellableContinuation = null;
                break;
            }
            if (slot instanceof CancellableContinuation) {
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    // The swap is retried while the slot still holds the same object; if another
                    // thread changed it, the outer loop rereads the slot from the start.
                    if (unsafe.compareAndSwapObject(dispatchedContinuation, DispatchedContinuation.REUSABLE_OFFSET, slot, sentinelToken)) {
                        cancellableContinuation = (CancellableContinuation) slot;
                        break outer;
                    }
                } while (unsafe.getObjectVolatile(dispatchedContinuation, offset) == slot);
                continue;
            }
            if (slot != sentinelToken && !(slot instanceof Throwable)) {
                Preconditions.throwStateValue("Inconsistent state ", slot);
                return null;
            }
        }
        if (cancellableContinuation != null) {
            long stateOffset = CancellableContinuation.STATE_OFFSET;
            Object state = unsafe.getObjectVolatile(cancellableContinuation, stateOffset);
            // A taken continuation already cancelled with a cause is detached and not reused.
            // Otherwise its decision is reset to UNDECIDED and its state to NoOpMarker.INSTANCE,
            // so it starts like a fresh one.
            if ((state instanceof CancelledState) && ((CancelledState) state).cancelCause != null) {
                cancellableContinuation.detachChild();
            } else {
                unsafe.putIntVolatile(cancellableContinuation, CancellableContinuation.DECISION_OFFSET, CancellableContinuation.UNDECIDED);
                unsafe.putObjectVolatile(cancellableContinuation, stateOffset, NoOpMarker.INSTANCE);
                reused = cancellableContinuation;
            }
            if (reused != null) {
                return reused;
            }
        }
        // Reached for a null slot or for a cancelled cached continuation; it uses mode 2, while
        // continuations that are not DispatchedContinuation get mode 1.
        return new CancellableContinuation(2, continuation);
    }

    /**
     * Rejects a negative replay or extraBufferCapacity, and rejects a zero-sized buffer unless
     * onBufferOverflow is SUSPEND.
     */
    public static final SharedFlowImpl createSharedFlow(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
        if (!(replay >= 0)) {
            Preconditions.throwArgument(StringFormats.concat("replay cannot be negative, but was ", replay));
            return null;
        } else if (!(extraBufferCapacity >= 0)) {
            Preconditions.throwArgument(StringFormats.concat("extraBufferCapacity cannot be negative, but was ", extraBufferCapacity));
            return null;
        }

        if (replay <= 0 && extraBufferCapacity <= 0 && onBufferOverflow != BufferOverflow.SUSPEND) {
            Preconditions.throwArgumentValue("replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy ", onBufferOverflow);
            return null;
        }

        int bufferCapacity0 = replay + extraBufferCapacity;
        // The sum can overflow int. replay Integer.MAX_VALUE plus extraBufferCapacity 1 wraps
        // negative and is clamped to Integer.MAX_VALUE, while replay 2 plus 3 simply gives 5.
        int bufferCapacity = bufferCapacity0 < 0 ? Integer.MAX_VALUE : bufferCapacity0;

        return new SharedFlowImpl(replay, bufferCapacity, onBufferOverflow);
    }

    /**
     * findSegment can return closedSentinel in place of a segment; this refuses it with a state
     * error and otherwise casts to ChannelSegment.
     */
    public static final ChannelSegment asSegment(Object obj) {
        if (obj == closedSentinel) {
            Preconditions.throwState("Does not contain segment");
            return null;
        }
        return (ChannelSegment) obj;
    }

    /** Delta swap: exchanges the bits selected by mask with the bits shift places above them. */
    public static int swapBits(int value, int mask, int shift) {
        // Example: value 0b01, mask 0b01 and shift 1 give t = 1 & (0 ^ 1) = 1, then 1 ^ (1 ^ 2) =
        // 0b10, so bit 0 moved to bit 1. For a pure swap, mask must not overlap mask << shift.
        int t = mask & (value >>> shift ^ value);
        return value ^ (t ^ t << shift);
    }

    /**
     * Null maps to the shared NullableBox.EMPTY, while each non-null value gets a new box, so
     * boxes of equal values are distinct objects.
     */
    public static NullableBox boxNullable(Object obj) {
        if (obj == null) {
            return NullableBox.EMPTY;
        }
        NullableBox box = new NullableBox(0, obj);

        return box;
    }

    /**
     * Returns the first segment from segIn onward whose id is at least id and that is not removed,
     * appending new segments when the chain ends. It returns closedSentinel when a next link is
     * closed. Example: starting at segment 3 with no successors and looking for 5, segments 4 and
     * 5 are created in turn and 5 is returned.
     */
    public static final Object findSegment(ChannelSegment segIn, long id, SegmentFactory segmentFactory) {
        while (true) {
            ChannelSegment segment = segIn;
            while (true) {
                if (segment.id >= id && !segment.isRemoved()) {
                    return segment;
                }
                Object objectVolatile = UnsafeAccess.UNSAFE.getObjectVolatile(segment, SegmentNextField.NEXT_OFFSET);
                SentinelToken closed = AsyncUtils.closedSentinel;
                if (objectVolatile == closed) {
                    return closed;
                }
                segIn = (ChannelSegment) objectVolatile;
                // A non-null next link restarts the scan from that segment through the outer loop.
                if (segIn != null) {
                    break;
                }
                ChannelSegment newSegment = (ChannelSegment) segmentFactory.create(segment.id + 1L, segment);
                Unsafe unsafe;
                long nextOffset;
                // Only one thread can install the next link. After installing, a segment that was
                // removed meanwhile has remove() called again. If another thread linked a segment
                // first, newSegment is dropped and the loop follows the winner's link.
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    nextOffset = SegmentNextField.NEXT_OFFSET;
                    if (unsafe.compareAndSwapObject(segment, nextOffset, null, newSegment)) {
                        if (segment.isRemoved()) {
                            segment.remove();
                        }
                        segment = newSegment;
                        break;
                    }
                } while (unsafe.getObjectVolatile(segment, nextOffset) == null);
            }
        }
    }

    /**
     * Accumulates a value as null, then one element, then an ArrayList. An ArrayList passed as
     * current is appended to rather than wrapped.
     */
    public static final Object appendElement(Object current, Object element) {
        if (current == null) {
            return element;
        }
        if (current instanceof ArrayList) {
            ((ArrayList) current).add(element);
            return current;
        }
        // The list starts with room for four, so the first two appends after it do not grow it.
        ArrayList list = new ArrayList(4);
        list.add(current);
        list.add(element);

        return list;
    }

    /**
     * Returns producer unchanged when capacity is 0 or -3 and onBufferOverflow is SUSPEND, and
     * context is then not applied here. Any other capacity or strategy wraps producer in a
     * ChannelFlowImpl carrying capacity, strategy and context.
     */
    public static final ChannelFlow buildChannel(ChannelProducer producer, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        if ((capacity != 0 && capacity != -3) || onBufferOverflow != BufferOverflow.SUSPEND) {
            return new ChannelFlowImpl(capacity, onBufferOverflow, context, producer);
        }
        return producer;
    }

    public static ParamSpec createHashParams(Digest digest) {
        digest.getDigestSize();
        digest.getAlgorithmName();

        ParamSpec hashSpec = new ParamSpec(29);

        return hashSpec;
    }

    /**
     * The done check runs before the read, and its message string is built on every call, even
     * when the check passes. The read goes through getUninterruptibly, so an interrupt cannot cut
     * it short.
     */
    public static Object getDoneValue(Future future) throws ExecutionException {
        boolean isDone = future.isDone();
        String str = "Future was expected to be done, " + future;
        CameraLog.checkState(str, isDone);
        Object uninterruptibly = getUninterruptibly(future);
        return uninterruptibly;
    }

    /**
     * Retries get() after each InterruptedException and sets the thread's interrupt flag again
     * before returning or rethrowing, so callers still see the interrupt. An ExecutionException or
     * cancellation from get() propagates unchanged.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        try {
            int interrupted = 0;
            while (true) {
                Object value;
                try {
                    value = future.get();
                } catch (InterruptedException e) {
                    interrupted = 1;
                    continue;
                } catch (Throwable e) {
                    if (interrupted != 0) {
                        Thread.currentThread().interrupt();
                    }
                    throw e;
                }
                if (interrupted != 0) {
                    Thread.currentThread().interrupt();
                }
                return value;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Identity check only, so a distinct token with the same name does not count as closed.
     */
    public static final boolean isClosedToken(Object obj) {
        return obj == closedSentinel;
    }

    /**
     * Reads FLASH_INFO_AVAILABLE through the characteristics, which must be a
     * CameraCharacteristicsAdapter for the cast to succeed. A BufferUnderflowException means no
     * flash and is logged at debug level when FlashAvailabilityBufferUnderflowQuirk is registered,
     * at error level otherwise. A missing key also gives false, with a warning.
     */
    public static boolean isFlashAvailable(CameraInfoSource cameraInfoProvider) {
        Boolean isFlashAvailable;
        try {
            CharacteristicsWrapper characteristics = cameraInfoProvider.characteristics;
            CameraCharacteristics.Key<Boolean> key = CameraCharacteristics.FLASH_INFO_AVAILABLE;
            isFlashAvailable = (Boolean) ((CameraCharacteristicsAdapter) characteristics).get(key);
        } catch (BufferUnderflowException e) {
            if (QuirksRegistry.instance().get(FlashAvailabilityBufferUnderflowQuirk.class) != null) {
                if (CameraLog.isLoggable(Log.DEBUG, "CXCP")) {
                    Log.d("CXCP", "Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: " + Build.MANUFACTURER + ", Model: " + Build.MODEL + ", API Level: " + Build.VERSION.SDK_INT + "].");
                }
            } else if (CameraLog.isLoggable(Log.ERROR, "CXCP")) {
                Log.e("CXCP", "Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: " + Build.MANUFACTURER + ", Model: " + Build.MODEL + ", API Level: " + Build.VERSION.SDK_INT + "]. Flash is not available.", e);
            }
            isFlashAvailable = Boolean.FALSE;
        }
        if (isFlashAvailable == null && CameraLog.isLoggable(Log.WARN, "CXCP")) {
            Log.w("CXCP", "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available.");
        }
        return isFlashAvailable != null ? isFlashAvailable.booleanValue() : false;
    }

    /**
     * On the main thread, runnable runs before this returns. Elsewhere it is posted to a new
     * main-looper Handler and this returns without waiting, failing the state check only if post
     * reports false.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (isOnMainThread()) {
            runnable.run();
            return;
        }
        CameraLog.checkState("Unable to post to main thread", new Handler(Looper.getMainLooper()).post(runnable));
    }

    /**
     * Wraps j into the array with a mask, which covers every slot only when the length is a power
     * of two. With length 8, j 13 is stored at 13 & 7 = 5 and j 8 wraps to 0.
     */
    public static final void storeElement(Object[] objArr, long j, Object obj) {
        objArr[((int) j) & (objArr.length - 1)] = obj;
    }

    /**
     * An empty list is a state error, and one entry gives a plain InputConfiguration of its width,
     * height and format. Several entries give a multi-resolution configuration with one
     * MultiResolutionStreamInfo per entry, each carrying cameraId as its physical camera id; only
     * the first entry's format is used.
     */
    public static final InputConfiguration createInputConfiguration(String cameraId, List list) {
        InputConfiguration create;
        if (!list.isEmpty()) {
            if (list.size() != 1) {
                ArrayList<MultiResolutionStreamInfo> arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(list));
                for (InputConfigData inputConfig : (List<InputConfigData>) list) {
                    arrayList.add(new MultiResolutionStreamInfo(inputConfig.width, inputConfig.height, cameraId));
                }
                create = new InputConfiguration(arrayList, ((InputConfigData) ListUtils.first(list)).format);
            } else {
                InputConfigData inputConfig2 = (InputConfigData) ListUtils.first(list);
                create = new InputConfiguration(inputConfig2.width, inputConfig2.height, inputConfig2.format);
            }
            return create;
        } else {
            Preconditions.throwState("Call to create InputConfiguration but list of InputConfigData is empty.");
            return null;
        }
    }

    /**
     * Rethrows thrown as-is, checked or not, because the cast to T is erased at runtime and
     * nothing is wrapped. The RuntimeException return type lets callers write throw sneakyThrow(x)
     * to end a path; the method never actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
