/*
 * A Runnable that carries an integer action id and two untyped arguments, and whose run method
 * uses the id to pick one of many small tasks. The tasks include Bluetooth role callbacks,
 * stopping a camera pipeline, starting and ending a QR scan, handing surfaces to camera requests,
 * registering or removing listeners, disposing resources and showing a biometric prompt. Each
 * branch casts first and second to the types it needs, so the caller must pair every id with
 * matching argument types, or run throws ClassCastException. Two larger branches are split out
 * into private helpers.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.biometrics.BiometricManager.Authenticators;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.camera2.CameraCaptureSession;
import android.os.CancellationSignal;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.nimmesh.app.QrScannerActivity;
import com.nimmesh.app.ble.BleMeshRadio;
import com.nimmesh.app.ble.CentralRole;
import com.nimmesh.app.ble.CentralGattCallback;
import com.nimmesh.app.ble.CentralScanCallback;
import com.nimmesh.app.ble.PeripheralRole;
import com.nimmesh.app.ble.PeripheralServerCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import uniffi.nimmesh_core.MeshNode;

public final class ActionRunner implements Runnable {
    /**
     * Selects the branch in run: values 0 to 28 have their own cases, and any other value falls
     * through to the default, which finishes the QR scanner with a success result.
     */
    public final int actionId;
    /**
     * The first argument; its type depends entirely on actionId and is checked only by the cast in
     * the chosen branch.
     */
    public final Object first;
    /**
     * The second argument; only case 18 treats a null value here as allowed and skips it.
     */
    public final Object second;

    public ActionRunner(int actionId, Object first, Object second) {
        this.actionId = actionId;
        this.first = first;
        this.second = second;
    }

    /**
     * Tears down the stream controller at most once, because the stopRequested flag guards it, but
     * always runs the thread shutdown and the completion step, so a repeated call still completes
     * the holder.
     */
    private final void stopPipeline() {
        PipelineState pipelineState = (PipelineState) this.first;
        CompletionHolder completionHolder = (CompletionHolder) this.second;
        StreamController streamController = pipelineState.session;
        // getAndSet returns the old value, so only the first caller sees false and runs the
        // buffer, collection and handle teardown.
        if (!streamController.stopRequested.getAndSet(true)) {
            // Drop any buffered frames
            FrameBuffer frameBuffer = streamController.frameBuffer;
            frameBuffer.active = false;
            // The current frame, the size and the frame list are reset together under the buffer
            // lock, so code holding that lock never sees a partly cleared buffer.
            synchronized (frameBuffer.lock) {
                frameBuffer.current = null;
                frameBuffer.size = 0;
                frameBuffer.frames.clear();
            }
            CameraIdTracker cameraIdTracker = streamController.cameraIds;
            Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
            // compareAndSet lets only one caller cancel and clear the collection job; if
            // collecting is already false, the job field is left as it is.
            if (cameraIdTracker.collecting.compareAndSet(true, false)) {
                CollectionJob collectionJob = cameraIdTracker.collectionJob;
                if (collectionJob != null) {
                    collectionJob.cancel(null);
                }
                cameraIdTracker.collectionJob = null;
            }
            if (streamController.handleSource.hasHandle()) {
                HandleState handleState = (HandleState) streamController.handleSource.getValue();
                // A handle may be released only once: if the released flag is already set, this
                // throws IllegalStateException instead of releasing again.
                synchronized (handleState.lock) {
                    if (handleState.released) {
                        throw new IllegalStateException("Check failed.");
                    }
                    ((HandleResource) handleState.owner.current.get()).release();
                    handleState.released = true;
                }
            }
        }
        // The executor is shut down before the thread quits, and only when it is a ManagedExecutor
        // that is not yet shut down; other executor types are left running.
        if (pipelineState.thread != null) {
            Executor executor = pipelineState.executor;
            if (executor instanceof ManagedExecutor) {
                ManagedExecutor managedExecutor = (ManagedExecutor) executor;
                synchronized (managedExecutor.lock) {
                    if (!managedExecutor.delegate.isShutdown()) {
                        managedExecutor.delegate.shutdown();
                    }
                }
            }
            pipelineState.thread.quit();
        }
        // Completion with null happens on every call, including calls after the first stop.
        completionHolder.complete(null);
    }

    /**
     * Blocks on the provider future, builds a preview use case and an image analysis use case,
     * wires the analysis results to the scanner activity's executor, then binds both to the back
     * camera. Any exception along the way is logged, and the scan ends as cancelled.
     */
    private final void startCamera() {
        TransformFuture transformFuture = (TransformFuture) this.first;
        QrScannerActivity qrScannerActivity = (QrScannerActivity) this.second;
        try {
            // get blocks until the provider is ready; a failed future throws, and the catch below
            // handles it like any other startup error.
            CameraProvider cameraProvider = (CameraProvider) transformFuture.get();
            ConfigBuilder previewBuilder = new ConfigBuilder(5);
            PreviewConfig previewConfig = new PreviewConfig(Configs.copyOf(previewBuilder.options));
            ConfigValidator.validate(previewConfig);
            PreviewUseCase preview = new PreviewUseCase(previewConfig);
            preview.surfaceExecutor = PreviewUseCase.DEFAULT_EXECUTOR;
            PreviewView previewView = qrScannerActivity.previewView;
            // With no preview view, throw null raises a NullPointerException, which the catch
            // below turns into a cancelled scan.
            if (previewView == null) {
                ObjectUtils.missing("previewView");
                throw null;
            }
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            ConfigBuilder analysisBuilder = new ConfigBuilder(3);
            analysisBuilder.options.insertOption(AnalysisConfig.BACKPRESSURE_STRATEGY, 0);
            AnalysisConfig analysisConfig = new AnalysisConfig(Configs.copyOf(analysisBuilder.options));
            ConfigValidator.validate(analysisConfig);
            AnalysisUseCase analysisUseCase = new AnalysisUseCase(analysisConfig);
            ExecutorService executorService = qrScannerActivity.analysisExecutor;
            ResultHandler resultHandler = new ResultHandler(7, qrScannerActivity);
            // Under the use case lock, an analyzer that already exists gets the wrapped handler
            // and the executor. initialize runs only when no callback has been set yet, and it
            // runs before the new executor and callback are assigned.
            synchronized (analysisUseCase.lock) {
                Analyzer analyzer = analysisUseCase.analyzer;
                if (analyzer != null) {
                    ResultHandler wrappedHandler = new ResultHandler(3, resultHandler);
                    synchronized (analyzer.lock) {
                        analyzer.listener = wrappedHandler;
                        analyzer.executor = executorService;
                    }
                }
                if (analysisUseCase.callback == null) {
                    analysisUseCase.initialize();
                }
                analysisUseCase.executor = executorService;
                analysisUseCase.callback = resultHandler;
            }
            // Unbinding everything first means a restart of the scanner replaces the earlier
            // bindings rather than adding a second preview and analysis pair.
            cameraProvider.binding.unbindAll();
            cameraProvider.bind(CameraSelectors.BACK, preview, analysisUseCase);
        } catch (Exception e) {
            Log.e("nimmesh.qr", "could not start the camera", e);
            // The scanEnded flag makes only the first ending path on this route set
            // RESULT_CANCELED and finish the activity.
            if (qrScannerActivity.scanEnded.compareAndSet(false, true)) {
                qrScannerActivity.setResult(Activity.RESULT_CANCELED);
                qrScannerActivity.finish();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                Payload payload = (Payload) this.first;
                ((ResultListener) this.second).onResult(payload);
                return;
            case 1:
                BleMeshRadio.connected((BleMeshRadio) this.first, (String) this.second);
                return;
            case 2:
                BleMeshRadio.setNode((BleMeshRadio) this.first, (MeshNode) this.second);
                return;
            case 3:
                CaptureHolder captureHolder = (CaptureHolder) this.first;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.second;
                // Reports an aborted capture sequence for the given session to the holder's
                // callback.
                captureHolder.callback.onCaptureSequenceAborted(cameraCaptureSession, -1);
                return;
            case 4:
                SetHolder setHolder = (SetHolder) this.first;
                Set<Key> set = (Set<Key>) this.second;
                Registry registry = setHolder.registry;
                // The registry is changed only after the main-thread check passes.
                AsyncUtils.checkMainThread();
                synchronized (registry.lock) {
                    // For each key in the set, entries with an equal id are gathered first and
                    // removed afterwards, so the key set is not changed while it is being
                    // iterated; for example, entries with ids a, a and b and a set holding id a
                    // remove two entries and keep b.
                    for (Key key : set) {
                        ArrayList<Key> matches = new ArrayList<>();
                        for (Key candidate : registry.entries.keySet()) {
                            if (candidate.id.equals(key.id)) {
                                matches.add(candidate);
                            }
                        }
                        int size = matches.size();
                        for (int index = 0; index < size; index++) {
                            registry.entries.remove(matches.get(index));
                        }
                    }
                }
                return;
            case 5:
                ((LifecycleHolder) this.first).getStateHolder().getLiveData().addListener((ChangeListener) this.second);
                return;
            case 6:
                ((LiveDataHolder) this.first).getLiveData().addObserver((Observer) this.second);
                return;
            case 7:
                ObserverRegistry observerRegistry = (ObserverRegistry) this.first;
                LifecycleHolder lifecycleHolder = (LifecycleHolder) this.second;
                // Removing the last observer also detaches the source and clears both source and
                // token; while other observers remain, the source stays attached.
                synchronized (observerRegistry.lock) {
                    observerRegistry.observers.remove(lifecycleHolder);
                    if (observerRegistry.observers.isEmpty()) {
                        observerRegistry.source.detach(null);
                        observerRegistry.source = null;
                        observerRegistry.token = null;
                    }
                }
                return;
            case 8:
                ((ResultConsumer) this.first).accept((CaptureResult) this.second);
                return;
            case 9:
                stopPipeline();
                return;
            case 10:
                CentralGattCallback.connected((BluetoothGatt) this.first, (CentralRole) this.second);
                return;
            case 11:
                CentralScanCallback.connect((CentralRole) this.first, (BluetoothDevice) this.second);
                return;
            case 12:
                ((Receiver) this.first).deliver((Message) this.second);
                return;
            case 13: {
                RadioSession radioSession = (RadioSession) this.first;
                SurfaceOutput surfaceOutput = (SurfaceOutput) this.second;
                // The output surface is attached on the session's dispatcher, installed as the
                // output target and recorded against its SurfaceOutput, so later code can find the
                // surface by that key.
                Surface outputSurface = surfaceOutput.attach(radioSession.dispatcher, new SurfaceCallback(1, radioSession, surfaceOutput));
                radioSession.output.setSurface(outputSurface);
                radioSession.surfaces.put(surfaceOutput, outputSurface);
                return;
            }
            case 14: {
                RadioSession radioSession = (RadioSession) this.first;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.second;
                // Counts one more surface request served by this session.
                radioSession.frameCount++;
                Output output = radioSession.output;
                // The display's context must be current before the SurfaceTexture is created,
                // because the texture named by textureId belongs to that GL context.
                EglUtils.setCurrent(output.display, true);
                EglUtils.checkError(output.config);
                SurfaceTexture surfaceTexture = new SurfaceTexture(output.textureId);
                // Producer buffers take the requested resolution; a 1280x720 request gives
                // 1280x720 frames.
                surfaceTexture.setDefaultBufferSize(surfaceRequest.resolution.getWidth(), surfaceRequest.resolution.getHeight());
                Surface surface = new Surface(surfaceTexture);
                Dispatcher dispatcher = radioSession.dispatcher;
                // The cancellation listener is registered before the surface is provided, so a
                // cancel that comes straight after provision is still handled on the dispatcher.
                surfaceRequest.addCancellationListener(dispatcher, new CancellationHandler(1, radioSession, surfaceRequest));
                surfaceRequest.provideSurface(surface, dispatcher, new ProvideCallback(radioSession, surfaceRequest, surfaceTexture, surface));
                // New frames are reported to the session on its own handler thread.
                surfaceTexture.setOnFrameAvailableListener(radioSession, radioSession.handler);
                return;
            }
            case 15:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.first;
                String creationStackTrace = (String) this.second;
                try {
                    // get blocks until termination finishes. On success, terminateWith receives
                    // the active counter after decrementing it and the current id counter; on any
                    // failure, the creation stack trace is logged and an IllegalArgumentException
                    // is thrown, with closed and use count read under the surface lock.
                    deferrableSurface.terminationFuture.get();
                    deferrableSurface.terminateWith(DeferrableSurface.ACTIVE_COUNTER.decrementAndGet(), "Surface terminated", DeferrableSurface.ID_COUNTER.get());
                    return;
                } catch (Exception e) {
                    CameraLog.warn("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + creationStackTrace);
                    synchronized (deferrableSurface.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, deferrableSurface.closed, deferrableSurface.useCount), e);
                    }
                }
            case 16: {
                StreamSession streamSession = (StreamSession) this.first;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.second;
                streamSession.count++;
                StreamOutput streamOutput = streamSession.output;
                // The front flag chooses which texture name backs the new SurfaceTexture, and it
                // also decides which session field keeps it.
                boolean isFront = surfaceRequest.front;
                Size resolution = surfaceRequest.resolution;
                EglUtils.setCurrent(streamOutput.display, true);
                EglUtils.checkError(streamOutput.config);
                SurfaceTexture surfaceTexture = new SurfaceTexture(isFront ? streamOutput.frontTexture : streamOutput.backTexture);
                surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
                Surface surface = new Surface(surfaceTexture);
                surfaceRequest.provideSurface(surface, streamSession.dispatcher, new StreamCallback(streamSession, surfaceTexture, surface));
                // Only the back texture gets a frame-available listener, so the session gets frame
                // callbacks only from the back camera's surface.
                if (isFront) {
                    streamSession.frontTexture = surfaceTexture;
                    return;
                } else {
                    streamSession.backTexture = surfaceTexture;
                    surfaceTexture.setOnFrameAvailableListener(streamSession, streamSession.handler);
                    return;
                }
            }
            case 17: {
                StreamSession streamSession = (StreamSession) this.first;
                SurfaceOutput surfaceOutput = (SurfaceOutput) this.second;
                // Same steps as the surface attach in case 13, but on the stream session and with
                // its own callback variant.
                Surface outputSurface = surfaceOutput.attach(streamSession.dispatcher, new SurfaceCallback(2, streamSession, surfaceOutput));
                streamSession.output.setSurface(outputSurface);
                streamSession.surfaces.put(surfaceOutput, outputSurface);
                return;
            }
            case 18:
                Disposable disposable = (Disposable) this.first;
                Disposable other = (Disposable) this.second;
                // The first disposable is required; the second is disposed only when present.
                disposable.dispose();
                if (other != null) {
                    other.dispose();
                    return;
                }
                return;
            case 19: {
                IndexedHolder indexedHolder = (IndexedHolder) this.first;
                DelegateHolder delegateHolder = (DelegateHolder) this.second;
                Set collected = new HashSet<>();
                // A null holder is allowed; otherwise its value must be a LinkedHashSet, or the
                // cast throws.
                if (indexedHolder != null) {
                    collected.addAll((LinkedHashSet) indexedHolder.value);
                }
                Delegate controller = (Delegate) delegateHolder.delegate;
                // getClass throws NullPointerException when the holder has no delegate.
                controller.getClass();
                return;
            }
            case 20: {
                Map.Entry entry = (Map.Entry) this.first;
                Snapshot snapshot = (Snapshot) this.second;
                // The subscriber is the map entry's key; the entry's value is not used.
                Subscriber subscriber = (Subscriber) entry.getKey();
                subscriber.accept(snapshot.value);
                return;
            }
            case 21: {
                SingleState singleState = (SingleState) this.first;
                Subscriber subscriber = (Subscriber) this.second;
                Snapshot snapshot = (Snapshot) ((LiveValue) singleState.source).getValue();
                // When the source has no snapshot yet, nothing is delivered.
                if (snapshot != null) {
                    subscriber.accept(snapshot.value);
                    return;
                }
                return;
            }
            case 22:
                ((ResultListener) this.second).onResult((Event) this.first);
                return;
            case 23: {
                Surface surface = (Surface) this.first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                // The Surface is released before the SurfaceTexture that feeds it.
                surface.release();
                surfaceTexture.release();
                return;
            }
            case 24:
                Activity activity = (Activity) this.first;
                ResultCallback resultCallback = (ResultCallback) this.second;
                try {
                    // The prompt accepts weak biometrics or the device credential, and its title
                    // and description come from string resources.
                    BiometricPrompt.Builder builder = new BiometricPrompt.Builder(activity).setTitle(activity.getString(com.nimmesh.app.R.string.unlock_title)).setDescription(activity.getString(com.nimmesh.app.R.string.unlock_description)).setAllowedAuthenticators(Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL);
                    builder.build().authenticate(new CancellationSignal(), new PromptCallback(), new PromptResultHandler(resultCallback));
                    return;
                } catch (Exception e) {
                    // When the prompt cannot be built or shown, the callback gets a JSON result
                    // with ok false and the exception message; String.valueOf turns a null message
                    // into the text null.
                    JSONObject result;
                    try {
                        result = new JSONObject().put("ok", false).put("error", String.valueOf(e.getMessage()));
                    } catch (JSONException jsonException) {
                        // put throws JSONException only for invalid values; it is rethrown
                        // unchecked here, so this method needs no throws clause.
                        throw sneakyThrow(jsonException);
                    }
                    resultCallback.onResult(Boolean.TRUE, result);
                    return;
                }
            case 25:
                PeripheralServerCallback.connected((BluetoothDevice) this.first, (PeripheralRole) this.second);
                return;
            case 26:
                ((RequestProvider) this.first).provideRequest((SurfaceRequest) this.second);
                return;
            case 27: {
                IndexedHolder indexedHolder = (IndexedHolder) this.first;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.second;
                ((PreviewView) indexedHolder.value).surfaceProvider.provide(surfaceRequest);
                return;
            }
            case 28:
                startCamera();
                return;
            default:
                // Every id above 28 ends here: the scanned text is returned in the text extra with
                // RESULT_OK, and the activity finishes.
                QrScannerActivity qrScannerActivity = (QrScannerActivity) this.first;
                String scannedText = (String) this.second;
                qrScannerActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("text", scannedText));
                qrScannerActivity.finish();
                return;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so the cast is never checked at
        // runtime and the original exception propagates unchanged; the RuntimeException return
        // type lets callers write throw.
        throw (T) thrown;
    }
}
