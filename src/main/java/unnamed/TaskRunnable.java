/*
 * One Runnable carries its work as a kind number and three untyped slots, so many small callbacks
 * share one class. run switches on kind and casts first, second and third to the types that case
 * expects, so a kind that does not match its slots fails with ClassCastException only when run.
 * The first and third constructors fix kinds 6 and 7, while the others take the kind from the
 * caller. Any throwable from a case, checked or not, is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Size;

import androidx.lifecycle.LiveData;

import com.nimmesh.app.ble.BleMeshRadio;
import com.nimmesh.app.ble.PeripheralRole;
import com.nimmesh.app.ble.PeripheralServerCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run. Kinds 0 to 11 have their own cases, and any other value takes the
     * surface-request path in default.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(RadioSession session, Request request, CompletionHolder completion) {
        this.kind = 6;
        this.first = session;
        this.second = request;
        this.third = completion;
    }

    @Override
    public void run() {
        try {
            switch (this.kind) {
                // A non-null error wins: onError is called and onResult is skipped, even if
                // results is also set.
                case 0: {
                    Throwable error = (Throwable) this.first;
                    ListCallbackHolder holder = (ListCallbackHolder) this.second;
                    List results = (List) this.third;
                    if (error != null) {
                        holder.callback.onError(error);
                        return;
                    }
                    holder.callback.onResult(results);
                    return;
                }
                // Passes the radio, a String and a byte array to a static delivery method of the
                // radio class.
                case 1: {
                    BleMeshRadio.deliverData((BleMeshRadio) this.first, (String) this.second, (byte[]) this.third);
                    return;
                }
                // Cases 2 and 3 both convert the Message to a payload first. Case 2 emits it with
                // EventData and case 3 with a JobKey.
                case 2: {
                    EventData data = (EventData) this.third;
                    ((EventEmitter) this.first).emit(ProtocolUtils.toPayload((Message) this.second), data);
                    return;
                }
                case 3: {
                    ((EventEmitter) this.first).emitWithKey(ProtocolUtils.toPayload((Message) this.second), (JobKey) this.third);
                    return;
                }
                // Finds the first holder whose id equals id and registers listener on its LiveData
                // with observeForever. No match, a null LiveData, or the IllegalArgumentException
                // that LiveData throws for an observer already attached with a lifecycle all end
                // quietly.
                case 4: {
                    ArrayList holders = (ArrayList) this.first;
                    ChangeListener listener = (ChangeListener) this.second;
                    String id = (String) this.third;
                    try {
                        Object match = null;
                        int size = holders.size();
                        for (int index = 0; index < size; index++) {
                            Object candidate = holders.get(index);
                            if (ObjectUtils.areEqual(((LiveDataHolder) candidate).getId(), id)) {
                                match = candidate;
                                break;
                            }
                        }
                        LiveDataHolder holder = (LiveDataHolder) match;
                        if (holder != null) {
                            LiveData liveData = holder.getLiveData();
                            if (liveData != null) {
                                liveData.observeForever(listener);
                                return;
                            }
                        }
                    } catch (IllegalArgumentException ignored) {
                    }
                    return;
                }
                // The ready flag is read when the task runs, not when it was built, and one of the
                // two runnables runs.
                case 5: {
                    RadioSession session = (RadioSession) this.first;
                    Runnable whenReady = (Runnable) this.second;
                    Runnable otherwise = (Runnable) this.third;
                    if (session.ready) {
                        whenReady.run();
                        return;
                    }
                    otherwise.run();
                    return;
                }
                // Runs the request on the session's handler, then completes completion with null.
                // A RuntimeException completes it exceptionally instead, while an Error is not
                // caught here and leaves completion unset.
                case 6: {
                    RadioSession session = (RadioSession) this.first;
                    Request request = (Request) this.second;
                    CompletionHolder completion = (CompletionHolder) this.third;
                    try {
                        session.handler.process(request);
                        completion.set(null);
                    } catch (RuntimeException e) {
                        completion.setException(e);
                    }
                    return;
                }
                // Same as case 6, for a StreamSession.
                case 7: {
                    StreamSession streamSession = (StreamSession) this.first;
                    Request request = (Request) this.second;
                    CompletionHolder completion = (CompletionHolder) this.third;
                    try {
                        streamSession.handler.process(request);
                        completion.set(null);
                    } catch (RuntimeException e) {
                        completion.setException(e);
                    }
                    return;
                }
                // Same choice as case 5, reading the StreamSession's ready flag.
                case 8: {
                    StreamSession streamSession = (StreamSession) this.first;
                    Runnable whenReady = (Runnable) this.second;
                    Runnable otherwise = (Runnable) this.third;
                    if (streamSession.ready) {
                        whenReady.run();
                        return;
                    }
                    otherwise.run();
                    return;
                }
                // Opens a share chooser for plain text. callback.resolve always receives TRUE, and
                // the JSON result reports shared false after any Exception, such as an
                // ActivityNotFoundException.
                case 9: {
                    Activity activity = (Activity) this.first;
                    ResultCallback callback = (ResultCallback) this.second;
                    String text = (String) this.third;
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        activity.startActivity(Intent.createChooser(intent, null));
                        JSONObject sharedResult = new JSONObject().put("shared", true);
                        callback.resolve(Boolean.TRUE, sharedResult);
                    } catch (Exception e) {
                        JSONObject failedResult = new JSONObject().put("shared", false);
                        callback.resolve(Boolean.TRUE, failedResult);
                    }
                    return;
                }
                // Passes the peripheral role, remote device and byte array to a static delivery
                // method.
                case 10: {
                    PeripheralServerCallback.deliverWrite((PeripheralRole) this.first, (BluetoothDevice) this.second, (byte[]) this.third);
                    return;
                }
                case 11: {
                    ((EntryMerger) this.first).merge((EntryKey) this.second, (Map.Entry) this.third);
                    return;
                }
                // Handles a new SurfaceRequest for a SurfaceView owner, cancelling any previous
                // request first.
                default: {
                    SurfaceOwner surfaceOwner = (SurfaceOwner) this.first;
                    SurfaceRequest request = (SurfaceRequest) this.second;
                    SurfaceTransform transform = (SurfaceTransform) this.third;
                    SurfaceState surfaceState = surfaceOwner.surfaceState;
                    surfaceState.cancelPreviousRequest();
                    // A pending close wins: the flag is cleared, the request is told no surface
                    // will come, and its completer finishes with null.
                    if (surfaceState.needToCloseSurface) {
                        surfaceState.needToCloseSurface = false;
                        request.willNotProvideSurface();
                        request.completer.set(null);
                        return;
                    }
                    surfaceState.surfaceRequest = request;
                    surfaceState.transform = transform;
                    Size size = request.resolution;
                    surfaceState.previewSize = size;
                    // The new request starts as not yet provided. If tryToComplete cannot finish
                    // it now, the SurfaceView holder is resized to the requested resolution and
                    // the task waits for a new Surface.
                    surfaceState.wasSurfaceProvided = false;
                    if (surfaceState.tryToComplete()) {
                        return;
                    }
                    CameraLog.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                    surfaceState.owner.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Slots hold emitter, message and payload in the order cases 2 and 3 read them.
     */
    public TaskRunnable(EventEmitter emitter, ProtocolUtils protocol, Message message, Object payload, int kind) {
        this.kind = kind;
        this.first = emitter;
        this.second = message;
        this.third = payload;
    }

    public TaskRunnable(StreamSession session, Request request, CompletionHolder completion) {
        this.kind = 7;
        this.first = session;
        this.second = request;
        this.third = completion;
    }

    /**
     * The caller must pass a kind and slot objects that match one case's casts.
     */
    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Rethrows checked and unchecked throwables unchanged, since the cast is erased; the return
     * type only lets run end with throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
