/*
 * Drives ActionRunner one action id at a time and checks what each id leaves on the objects passed
 * in. The run helper builds a runner from an id and two arguments and calls run on the test
 * thread, so direct effects can be asserted on the next line. Anything an action posts to the main
 * looper is only visible after idle drains that looper, so several tests call idle between a run
 * and their assertions. Tests share no state: each builds its own listeners, holders and Android
 * objects, and mainHandler gives sessions a main-looper handler that ignores every request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.opengl.EGL14;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import androidx.camera.lifecycle.LifecycleCameraRepository;

import com.nimmesh.app.QrScannerActivity;
import com.nimmesh.app.ble.BleMeshRadio;
import com.nimmesh.app.ble.CentralRole;
import com.nimmesh.app.ble.PeripheralRole;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;

import uniffi.nimmesh_core.MeshNode;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnerTest {

    /**
     * Calls run directly instead of handing the runner to a thread, so only work the action itself
     * defers to a looper or executor is delayed.
     */
    private static void run(int id, Object first, Object second) {
        new ActionRunner(id, first, second).run();
    }

    /**
     * Executes the tasks queued on the main looper, so callbacks posted by an action have run
     * before the following assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The empty process method lets sessions hold a main-looper handler while whatever they post
     * through it is simply dropped.
     */
    private static RequestHandler mainHandler() {
        return new RequestHandler(Looper.getMainLooper()) {
            @Override
            public void process(Request request) {
            }
        };
    }

    @Test
    public void cases0To22HandResultsToTheirListeners() {
        // Ids 0 and 22 take the value first and a ResultListener second, while 8 and 12 take the
        // listener first and the value second. Collecting into one list shows that each value
        // arrives exactly once and in call order.
        List<Object> seen = new ArrayList<>();
        Payload payload = new Payload() {
        };
        Event event = new Event() {
        };
        CaptureResult capture = new CaptureResult() {
        };
        Message message = new Message() {
        };
        run(0, payload, (ResultListener) seen::add);
        run(22, event, (ResultListener) seen::add);
        run(8, (ResultConsumer) seen::add, capture);
        run(12, (Receiver) seen::add, message);
        assertEquals(List.of(payload, event, capture, message), seen);
    }

    @Test
    public void radioCasesJoinPeersToTheNode() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BleMeshRadio radio = new BleMeshRadio(app);
        MeshNode node = new MeshNode("n".getBytes(), new TaskRunnableTest.SendingRadio());
        // A peer reported before id 2 binds the node is not counted later: the count is still 0
        // after binding, and only the peer reported afterwards raises it to 1.
        run(1, radio, "early");
        run(2, radio, node);
        assertSame(node, radio.node);
        assertEquals(0, node.peerCount());
        run(1, radio, "A");
        assertEquals(1, node.peerCount());

        // Id 25 adds a peer seen through the peripheral role, but the count reaches 2 only after
        // the main looper drains, so the join is posted rather than done inline.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        run(25, adapter.getRemoteDevice("00:11:22:33:44:01"), new PeripheralRole(radio));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, node.peerCount());

        CentralRole central = new CentralRole(app, radio);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:02");
        // Running id 11 twice for the same device opens one GATT, the one stored in gatts under
        // the device's address. Opening it adds no peer, so the count stays at 2.
        run(11, central, device);
        run(11, central, device);
        BluetoothGatt gatt = central.gatts.get(device.getAddress());
        assertEquals(List.of(gatt), shadowOf(device).getBluetoothGatts());
        assertEquals(2, node.peerCount());
        // Id 10, given the GATT and its central role, adds the third peer, again only once the
        // looper has run.
        run(10, gatt, central);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, node.peerCount());
    }

    @Test
    public void case3AbortsTheCaptureSequence() {
        List<Integer> aborted = new ArrayList<>();
        CaptureHolder holder = new CaptureHolder(new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
                aborted.add(sequenceId);
            }
        });
        // Id 3 needs no second argument and reports one aborted sequence, with id -1, to the
        // holder's capture callback.
        run(3, holder, null);
        assertEquals(List.of(-1), aborted);
    }

    @Test
    public void registryAndObserverCasesKeepTheirBooks() {
        Registry registry = new Registry();
        Key first = new Key("a"), twin = new Key("a"), other = new Key("b");
        // Map.of rejects equal keys, so first and twin are distinct under equals even though both
        // are named a. Id 4 still removes both when handed a set holding a third Key named a,
        // leaving only other.
        registry.entries.putAll(Map.of(first, 1, twin, 2, other, 3));
        run(4, new SetHolder(registry), Set.of(new Key("a")));
        assertEquals(Set.of(other), registry.entries.keySet());

        List<Object> seen = new ArrayList<>();
        MainThreadLiveData state = new MainThreadLiveData("open");
        LifecycleHolder lifecycle = new LifecycleHolder(new LiveDataHolder("s", state));
        // Id 5 registers a ChangeListener through the lifecycle holder, and id 6 registers a plain
        // Observer on a holder over the same live data. Each receives the current value at once
        // and again on setValue, in registration order, which gives the four entries in that
        // order.
        run(5, lifecycle, (ChangeListener) seen::add);
        run(6, new LiveDataHolder("s", state), (Observer) value -> seen.add("observer " + value));
        state.setValue("closed");
        assertEquals(List.of("open", "observer open", "closed", "observer closed"), seen);

        ObserverRegistry observers = new ObserverRegistry();
        LifecycleHolder second = new LifecycleHolder(new LiveDataHolder("t", state));
        observers.observers.addAll(List.of(lifecycle, second));
        LifecycleSource source = new LifecycleSource();
        observers.source = source;
        observers.token = new Object();
        // Id 7 removes one observer at a time. The source is detached, and the source and token
        // are cleared, only when the last observer is removed.
        run(7, observers, lifecycle);
        assertFalse(source.detached);
        run(7, observers, second);
        assertTrue(source.detached);
        assertNull(observers.source);
        assertNull(observers.token);

        seen.clear();
        // Id 20 hands the snapshot's text to the subscriber held as the entry's key. Id 21
        // delivers a SingleState's value only when there is one, so the empty live data adds
        // nothing and only x and y arrive.
        run(20, Map.entry((Subscriber) seen::add, "subscription"), new Snapshot("x"));
        run(21, new SingleState(new MainThreadLiveData()), (Subscriber) seen::add);
        run(21, new SingleState(new MainThreadLiveData(new Snapshot("y"))), (Subscriber) seen::add);
        assertEquals(List.of("x", "y"), seen);
    }

    @Test
    public void case9StopsThePipelineOnce() throws Exception {
        // The controller is primed with a buffered frame, a collection job marked as collecting,
        // and a releasable handle, so id 9 has something to tear down in each part.
        StreamController controller = new StreamController();
        controller.frameBuffer.frames.add("frame");
        controller.frameBuffer.current = "frame";
        controller.frameBuffer.size = 1;
        ExecutorService collector = Executors.newSingleThreadExecutor();
        // The job wraps a task that blocks for a minute, so isCancelled afterwards shows id 9
        // cancels the collection instead of waiting for it.
        Future<?> collecting = collector.submit(() -> {
            try {
                Thread.sleep(60_000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        controller.cameraIds.collecting.set(true);
        controller.cameraIds.collectionJob = new CollectionJob(collecting);
        List<String> released = new ArrayList<>();
        controller.current.set(() -> released.add("handle"));
        controller.handleSource.getValue();
        HandlerThread thread = new HandlerThread("pipeline");
        thread.start();
        ExecutorService delegate = Executors.newSingleThreadExecutor();
        PipelineState pipeline = new PipelineState(controller, thread, new ManagedExecutor(delegate));

        CompletionHolder done = new CompletionHolder();
        done.future = new CompleterFuture(done);
        CompleterFuture stopped = done.future;
        // Id 9 completes the passed future with null. It also deactivates and empties the frame
        // buffer, cancels and drops the collection job, releases the handle, shuts down the
        // executor's delegate and ends the handler thread, which the bounded join confirms.
        run(9, pipeline, done);
        assertNull(stopped.get());
        assertFalse(controller.frameBuffer.active);
        assertTrue(controller.frameBuffer.frames.isEmpty());
        assertNull(controller.frameBuffer.current);
        assertTrue(collecting.isCancelled());
        assertNull(controller.cameraIds.collectionJob);
        assertEquals(List.of("handle"), released);
        assertTrue(delegate.isShutdown());
        thread.join(5_000);
        assertFalse(thread.isAlive());

        // A second stop on the same pipeline still completes its own future, but releases nothing
        // more: the handle list keeps a single entry.
        CompletionHolder again = new CompletionHolder();
        again.future = new CompleterFuture(again);
        CompleterFuture stoppedAgain = again.future;
        run(9, pipeline, again);
        assertNull(stoppedAgain.get());
        assertEquals(List.of("handle"), released);
        collector.shutdownNow();
    }

    @Test
    public void surfaceProcessorCasesTakeOutputsAndInputs() throws Exception {
        RadioSession radio = new RadioSession(mainHandler());
        radio.output = new Output(EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY), null, 7);
        SurfaceOutput output = new SurfaceOutput(new Surface(new SurfaceTexture(1)));
        // Id 13 gives the session's EGL output the surface of the output and records it in
        // surfaces. requestClose takes effect on the main looper, after which the output is closed
        // and its entry removed.
        run(13, radio, output);
        assertSame(output.surface, radio.output.surface);
        assertSame(output.surface, radio.surfaces.get(output));
        output.requestClose();
        idle();
        assertTrue(output.closed);
        assertTrue(radio.surfaces.isEmpty());

        SurfaceRequest input = new SurfaceRequest(new Size(640, 480));
        // Id 14 answers the request with a Surface and raises frameCount. Completing the request's
        // completer, once the looper drains, lowers the count again and invalidates the surface
        // that was handed out.
        run(14, radio, input);
        Surface given = (Surface) input.surface.get();
        assertEquals(1, radio.frameCount);
        input.completer.set(null);
        idle();
        assertEquals(0, radio.frameCount);
        assertFalse(given.isValid());

        // When the request's surface future is cancelled before id 14 runs, frameCount never
        // rises, and the completer still finishes with null.
        SurfaceRequest cancelled = new SurfaceRequest(new Size(640, 480));
        CompleterFuture finished = cancelled.completer.future;
        cancelled.surface.cancel(false);
        run(14, radio, cancelled);
        idle();
        assertEquals(0, radio.frameCount);
        assertNull(finished.get());

        StreamSession stream = new StreamSession(mainHandler());
        stream.output = new StreamOutput(EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY), null, 1, 2);
        SurfaceRequest front = new SurfaceRequest(new Size(320, 240), true);
        SurfaceRequest back = new SurfaceRequest(new Size(640, 480), false);
        // Front and back requests each get their own texture and count rises to 2. Completing only
        // back brings it to 1, so the count follows the requests that are still open.
        run(16, stream, front);
        run(16, stream, back);
        assertEquals(2, stream.count);
        assertTrue(front.surface.isDone() && back.surface.isDone());
        assertTrue(stream.frontTexture != null && stream.backTexture != null && stream.frontTexture != stream.backTexture);
        back.completer.set(null);
        idle();
        assertEquals(1, stream.count);

        SurfaceOutput streamOutput = new SurfaceOutput(new Surface(new SurfaceTexture(3)));
        // Id 17 does for the stream session what id 13 does for the radio session, including
        // removal on close.
        run(17, stream, streamOutput);
        assertSame(streamOutput.surface, stream.output.surface);
        streamOutput.requestClose();
        idle();
        assertTrue(stream.surfaces.isEmpty());

        Surface surface = new Surface(new SurfaceTexture(4));
        // Id 23, given a surface and a texture, leaves the surface invalid, meaning it has been
        // released.
        run(23, surface, new SurfaceTexture(4));
        assertFalse(surface.isValid());
    }

    @Test
    public void case15EndsTheSurfaceOrThrowsOnAFailedTermination() {
        DeferrableSurface surface = new DeferrableSurface();
        // ACTIVE_COUNTER is static, so it is read first and compared relative to that reading
        // rather than to a fixed number. Closing one surface lowers it by exactly one.
        int active = DeferrableSurface.ACTIVE_COUNTER.get();
        surface.close();
        assertEquals(active - 1, DeferrableSurface.ACTIVE_COUNTER.get());

        DeferrableSurface failing = new DeferrableSurface();
        IllegalStateException boom = new IllegalStateException("boom");
        // Failing the termination future makes setException throw an IllegalArgumentException
        // whose cause's cause is the original exception. Afterwards the counter reads as it did
        // before the first close.
        IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class, () -> failing.terminationFuture.setException(boom));
        assertSame(boom, thrown.getCause().getCause());
        assertEquals(active, DeferrableSurface.ACTIVE_COUNTER.get());
    }

    @Test
    public void cases18And19DisposeAndNeedTheirController() {
        List<String> disposed = new ArrayList<>();
        // Id 18 disposes the first argument and then the second, and with a null second it
        // disposes only the first.
        run(18, (Disposable) () -> disposed.add("first"), (Disposable) () -> disposed.add("second"));
        run(18, (Disposable) () -> disposed.add("alone"), null);
        assertEquals(List.of("first", "second", "alone"), disposed);

        // Id 19 runs with either an IndexedHolder or null as the first argument. A DelegateHolder
        // whose delegate is null makes it throw NullPointerException.
        run(19, new IndexedHolder(0, new LinkedHashSet<>(List.of("x"))), new DelegateHolder(new Delegate() {
        }));
        run(19, null, new DelegateHolder(new Delegate() {
        }));
        assertThrows(NullPointerException.class, () -> run(19, null, new DelegateHolder(null)));
    }

    @Test
    public void case24ResolvesWhatTheUnlockPromptReportsAndAFailedPromptIsNoUnlock() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        ResultCallback callback = (ok, result) -> results.add(ok + " " + result);
        // Id 24 shows a prompt titled Unlock wallet. A successful authentication reports ok with
        // method biometric, and an error reports ok false with the error text. In both cases the
        // callback's flag is true, so the JSON, not the flag, says whether the wallet unlocked.
        run(24, activity, callback);
        assertEquals("Unlock wallet", ShadowBiometricPrompt.getCurrentPrompt().getTitle().toString());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        run(24, activity, callback);
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(10, "Cancelled");
        // An Activity constructed directly rather than set up still reports through the callback
        // after idle, with ok false and some error text whose wording is not pinned.
        run(24, new Activity(), callback);
        idle();
        assertEquals(List.of(
                "true " + new JSONObject().put("ok", true).put("method", "biometric"),
                "true " + new JSONObject().put("ok", false).put("error", "Cancelled")), results.subList(0, 2));
        assertTrue(results.get(2), results.get(2).startsWith("true {\"ok\":false,\"error\":"));
    }

    @Test
    public void cases26And27HandThePreviewsRequestToItsView() {
        PreviewView view = new PreviewView(RuntimeEnvironment.getApplication());
        PreviewUseCase preview = new PreviewUseCase(new PreviewConfig(new Configs()));
        // Setting the view's provider on the preview use case and requesting a surface hands that
        // request, with its size, to the view's surface state once the looper drains.
        preview.setSurfaceProvider(view.getSurfaceProvider());
        SurfaceRequest request = preview.requestSurface(new Size(640, 480));
        idle();
        assertSame(request, view.surfaceProvider.surfaceState.surfaceRequest);
        assertEquals(new Size(640, 480), view.surfaceProvider.surfaceState.previewSize);
    }

    @Test
    public void case28BindsThePreviewAndTheAnalysisElseCancelsOnce() {
        QrScannerActivity activity = Robolectric.buildActivity(QrScannerActivity.class).setup().get();
        activity.previewView = new PreviewView(activity);
        activity.analysisExecutor = Executors.newSingleThreadExecutor();
        CameraProvider provider = new CameraProvider(new LifecycleCameraRepository());
        // The stale entry shows that id 28 replaces what was bound before: afterwards exactly a
        // preview and an analysis use case are bound, in that order.
        provider.binding.useCases.add("stale");
        TransformFuture future = new TransformFuture(null, null);
        future.set(provider);
        run(28, future, activity);
        List<Object> bound = provider.binding.useCases;
        assertEquals(2, bound.size());
        PreviewUseCase preview = (PreviewUseCase) bound.get(0);
        assertSame(activity.previewView, ((IndexedHolder) preview.surfaceProvider).value);
        AnalysisUseCase analysis = (AnalysisUseCase) bound.get(1);
        // The analysis use case is active, has its backpressure option set to 0, and uses the
        // activity's executor for itself and its analyzer. Its callback has kind 7 and holds the
        // activity, the analyzer's listener holds that callback, and only the back camera's key is
        // selected.
        assertEquals(0, analysis.config.options.values.get(AnalysisConfig.BACKPRESSURE_STRATEGY));
        assertTrue(analysis.active);
        assertSame(activity.analysisExecutor, analysis.executor);
        assertEquals(7, analysis.callback.kind);
        assertSame(activity, analysis.callback.value);
        assertSame(activity.analysisExecutor, analysis.analyzer.executor);
        assertSame(analysis.callback, analysis.analyzer.listener.value);
        assertEquals(Set.of(CameraSelectors.BACK.key), provider.binding.config.cameraKeys());
        assertFalse(activity.isFinishing());
        activity.analysisExecutor.shutdown();

        // Without a preview view, id 28 finishes the activity with RESULT_CANCELED. A second run
        // after the result has been changed leaves the newer result in place, so the cancel result
        // is set only once.
        QrScannerActivity noPreview = Robolectric.buildActivity(QrScannerActivity.class).setup().get();
        noPreview.previewView = null;
        run(28, future, noPreview);
        ShadowActivity shadow = shadowOf(noPreview);
        assertTrue(noPreview.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        noPreview.setResult(Activity.RESULT_FIRST_USER);
        run(28, future, noPreview);
        assertEquals(Activity.RESULT_FIRST_USER, shadow.getResultCode());
    }

    @Test
    public void defaultCaseReturnsTheScannedText() {
        QrScannerActivity activity = Robolectric.buildActivity(QrScannerActivity.class).setup().get();
        // Id 99 reaches the default branch, which returns the scanned string in the text extra
        // with RESULT_OK and finishes the activity.
        run(99, activity, "nim:abc");
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("nim:abc", shadow.getResultIntent().getStringExtra("text"));
        assertTrue(activity.isFinishing());
    }
}
