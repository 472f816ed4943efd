/*
 * Exercises TaskRunnable, which chooses its action from the trailing integer and runs it against
 * the objects passed before it; a three-argument form takes a session, a request and a completion
 * holder. Each test builds the collaborators for one or a few cases, runs the task on the test
 * thread and then checks the recorded effect. The effects covered are callbacks fed a result or an
 * error, frames handed to a mesh node, events emitted, live data observed, requests run by session
 * readiness, text shared through a chooser, entries merged by key and surface requests answered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.nimmesh.app.ble.BleMeshRadio;
import com.nimmesh.app.ble.PeripheralRole;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import uniffi.nimmesh_core.BleRadio;
import uniffi.nimmesh_core.FfiChatMessage;
import uniffi.nimmesh_core.MeshNode;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {

    /** A radio that keeps the last frame its node sends. */
    static final class SendingRadio implements BleRadio {
        /**
         * Overwritten on each send, so reading it right after a sendChat gives that message's
         * frame.
         */
        byte[] sent;

        @Override
        public void send(String peer, byte[] frame) {
            sent = frame;
        }

        @Override
        public void startAdvertising() {
        }

        @Override
        public void startScanning() {
        }

        @Override
        public void stop() {
        }

        @Override
        public void disconnect(String peer) {
        }
    }

    /**
     * The future is given the holder it is stored in, which links the two both ways.
     */
    private static CompletionHolder completion() {
        CompletionHolder holder = new CompletionHolder();
        holder.future = new CompleterFuture(holder);
        return holder;
    }

    @Test
    public void case0GivesTheErrorElseTheList() {
        List<Object> seen = new ArrayList<>();
        ListCallbackHolder holder = new ListCallbackHolder(new ListCallbackHolder.Callback() {
            @Override
            public void onResult(List results) {
                seen.add(results);
            }

            @Override
            public void onError(Throwable error) {
                seen.add(error);
            }
        });
        IllegalStateException boom = new IllegalStateException();
        // With a non-null error, case 0 calls onError and ignores the list; with a null error it
        // passes the list to onResult.
        new TaskRunnable(boom, holder, List.of("x"), 0).run();
        new TaskRunnable(null, holder, List.of("a", "b"), 0).run();
        assertEquals(List.of(boom, List.of("a", "b")), seen);
    }

    @Test
    public void cases1And10HandRadioDataAndServerWritesToTheMeshNode() throws Exception {
        SendingRadio senderRadio = new SendingRadio();
        // The sender node has peer B connected, so sendChat succeeds and its frame lands in
        // senderRadio.sent.
        MeshNode sender = new MeshNode("a".getBytes(), senderRadio);
        sender.onPeerConnected("B");
        BleMeshRadio radio = new BleMeshRadio(RuntimeEnvironment.getApplication());
        MeshNode node = new MeshNode("b".getBytes(), new SendingRadio());

        assertTrue(sender.sendChat("B", "early", 99));
        // The radio has no node yet, so case 1 drops this frame; the early message never reaches
        // the node, even after one is attached.
        new TaskRunnable(radio, "A", senderRadio.sent, 1).run();
        assertTrue(node.chatMessages().isEmpty());

        // Once the node is attached, case 1 delivers a frame as coming from peer A.
        radio.node = node;
        assertTrue(sender.sendChat("B", "hi", 100));
        new TaskRunnable(radio, "A", senderRadio.sent, 1).run();
        assertTrue(sender.sendChat("B", "written", 101));
        PeripheralRole role = new PeripheralRole(radio);
        // Case 10 hands a frame written by a remote device through the peripheral role to the same
        // radio's node.
        new TaskRunnable(role, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), senderRadio.sent, 10).run();

        List<FfiChatMessage> chats = node.chatMessages();
        assertEquals(List.of("hi", "written"), chats.stream().map(FfiChatMessage::getText).toList());
        // Received messages are not marked as the node's own.
        assertFalse(chats.get(0).getMine());
    }

    @Test
    public void cases2And3EmitTheMessageWithItsDataOrKey() {
        List<Object> seen = new ArrayList<>();
        EventEmitter emitter = new EventEmitter() {
            @Override
            public void emit(Object payload, EventData data) {
                seen.add(List.of(payload, data));
            }

            @Override
            public void emitWithKey(Object payload, JobKey key) {
                seen.add(List.of(payload, key));
            }
        };
        Message message = new Message() {
        };
        EventData data = new EventData() {
        };
        // Case 2 passes the message and the event data to emit, and case 3 passes the message and
        // the key to emitWithKey.
        new TaskRunnable(emitter, null, message, data, 2).run();
        new TaskRunnable(emitter, null, message, JobKey.KEY, 3).run();
        assertEquals(List.of(List.of(message, data), List.of(message, JobKey.KEY)), seen);
    }

    @Test
    public void case4ListensToTheFirstLiveDataWithTheId() {
        MainThreadLiveData first = new MainThreadLiveData("first");
        MainThreadLiveData second = new MainThreadLiveData("second");
        // Holders are searched by id: the other holder does not match, the empty one has no live
        // data, and two holders share the id "id".
        ArrayList<LiveDataHolder> holders = new ArrayList<>(List.of(
                new LiveDataHolder("other", new MainThreadLiveData("other")),
                new LiveDataHolder("empty", null),
                new LiveDataHolder("id", first),
                new LiveDataHolder("id", second)));
        List<Object> seen = new ArrayList<>();
        ChangeListener listener = seen::add;
        // An id with no holder and a holder without live data both leave the listener silent.
        new TaskRunnable(holders, listener, "missing", 4).run();
        new TaskRunnable(holders, listener, "empty", 4).run();
        assertTrue(seen.isEmpty());

        // Only the first holder with the id is observed: the listener gets its current value
        // first, then next, and never sees the change on the second holder.
        new TaskRunnable(holders, listener, "id", 4).run();
        first.setValue("next");
        second.setValue("ignored");
        assertEquals(List.of("first", "next"), seen);
    }

    @Test
    public void cases5To8RunByReadinessAndCompleteTheRequest() throws Exception {
        List<Object> processed = new ArrayList<>();
        Request good = new Request() {
        };
        Request bad = new Request() {
        };
        IllegalArgumentException refused = new IllegalArgumentException();
        // The handler records each processed request and throws refused for the bad one.
        RequestHandler handler = new RequestHandler(Looper.getMainLooper()) {
            @Override
            public void process(Request request) {
                if (request == bad) {
                    throw refused;
                }
                processed.add(request);
            }
        };
        RadioSession radio = new RadioSession(handler);
        StreamSession stream = new StreamSession(handler);
        List<String> ran = new ArrayList<>();
        Runnable work = () -> ran.add("work");
        Runnable refuse = () -> ran.add("refuse");
        // Case 5 uses a radio session and case 8 a stream session; each runs work while its
        // session is ready and refuse once ready is false.
        new TaskRunnable(radio, work, refuse, 5).run();
        new TaskRunnable(stream, work, refuse, 8).run();
        radio.ready = false;
        stream.ready = false;
        new TaskRunnable(radio, work, refuse, 5).run();
        new TaskRunnable(stream, work, refuse, 8).run();
        assertEquals(List.of("work", "work", "refuse", "refuse"), ran);

        CompletionHolder radioDone = completion(), streamDone = completion();
        CompleterFuture radioFuture = radioDone.future, streamFuture = streamDone.future;
        // The three-argument form has the session's handler process the request and completes the
        // holder's future with null on success.
        new TaskRunnable(radio, good, radioDone).run();
        new TaskRunnable(stream, good, streamDone).run();
        assertNull(radioFuture.get());
        assertNull(streamFuture.get());
        assertEquals(List.of(good, good), processed);

        CompletionHolder failed = completion(), streamFailed = completion();
        CompleterFuture failedFuture = failed.future, streamFailedFuture = streamFailed.future;
        // A RuntimeException from process fails the future, with that same exception as its cause.
        new TaskRunnable(radio, bad, failed).run();
        new TaskRunnable(stream, bad, streamFailed).run();
        assertSame(refused, assertThrows(ExecutionException.class, failedFuture::get).getCause());
        assertSame(refused, assertThrows(ExecutionException.class, streamFailedFuture::get).getCause());

        CompletionHolder untouched = completion();
        AssertionError error = new AssertionError();
        RadioSession broken = new RadioSession(new RequestHandler(Looper.getMainLooper()) {
            @Override
            public void process(Request request) {
                throw error;
            }
        });
        // An Error from process escapes run, and the future is left incomplete.
        assertSame(error, assertThrows(AssertionError.class, () -> new TaskRunnable(broken, good, untouched).run()));
        assertFalse(untouched.future.isDone());
    }

    @Test
    public void case9SharesTextThroughTheChooserAndResolves() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        ResultCallback callback = (ok, result) -> results.add(ok + " " + result);
        // Case 9 starts a chooser wrapping a plain-text send intent and reports success with
        // shared true.
        new TaskRunnable(activity, callback, "hello", 9).run();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));

        // With activity checking on, Robolectric fails to start an intent that no activity
        // resolves, so no chooser is started; the callback still gets ok true, now with shared
        // false.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        new TaskRunnable(activity, callback, "nobody", 9).run();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of("true " + new JSONObject().put("shared", true), "true " + new JSONObject().put("shared", false)), results);
    }

    @Test
    public void case11MergesEntriesByKey() {
        EntryMerger merger = new EntryMerger();
        EntryKey first = new EntryKey(), second = new EntryKey();
        // Case 11 groups entries under their key and keeps the latest value per name: a under
        // first goes from 1 to 4, b joins first, and second keeps its own a.
        new TaskRunnable(merger, first, Map.entry("a", 1), 11).run();
        new TaskRunnable(merger, second, Map.entry("a", 2), 11).run();
        new TaskRunnable(merger, first, Map.entry("b", 3), 11).run();
        new TaskRunnable(merger, first, Map.entry("a", 4), 11).run();
        assertEquals(Map.of(first, Map.of("a", 4, "b", 3), second, Map.of("a", 2)), merger.groups);
    }

    @Test
    public void defaultCaseAnswersTheSurfaceRequest() throws Exception {
        Surface surface = new Surface(new SurfaceTexture(0));
        // A holder that already has a surface with a 640 by 480 frame.
        ShadowSurfaceView.FakeSurfaceHolder ready = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }

            @Override
            public Rect getSurfaceFrame() {
                return new Rect(0, 0, 640, 480);
            }
        };
        SurfaceOwner owner = new SurfaceOwner(new SurfaceView(RuntimeEnvironment.getApplication()) {
            @Override
            public SurfaceHolder getHolder() {
                return ready;
            }
        });
        SurfaceState state = owner.surfaceState;
        SurfaceTransform transform = new SurfaceTransform();

        SurfaceRequest other = new SurfaceRequest(new Size(320, 240));
        // A 320 by 240 request does not match the frame, so case 12 stores it with the transform
        // but provides no surface.
        new TaskRunnable(owner, other, transform, 12).run();
        assertSame(other, state.surfaceRequest);
        assertSame(transform, state.transform);
        assertFalse(state.wasSurfaceProvided);
        assertFalse(other.surface.isDone());

        SurfaceRequest matching = new SurfaceRequest(new Size(640, 480));
        // A matching request gets the holder's surface, and the earlier request it replaces has
        // its surface future failed.
        new TaskRunnable(owner, matching, transform, 12).run();
        assertThrows(ExecutionException.class, other.surface::get);
        assertSame(surface, matching.surface.get());
        assertTrue(state.wasSurfaceProvided);

        // Kind -1 with the close flag set clears the flag, fails the new request's surface future
        // and completes its completer with null, leaving the stored request unchanged.
        state.needToCloseSurface = true;
        SurfaceRequest declined = new SurfaceRequest(new Size(640, 480));
        CompleterFuture finished = declined.completer.future;
        new TaskRunnable(owner, declined, transform, -1).run();
        assertFalse(state.needToCloseSurface);
        assertSame(matching, state.surfaceRequest);
        assertThrows(ExecutionException.class, declined.surface::get);
        assertNull(finished.get());

        // A view whose holder is not overridden has no ready surface, so the request is stored
        // with its size as previewSize and left open.
        SurfaceOwner waiting = new SurfaceOwner(new SurfaceView(RuntimeEnvironment.getApplication()));
        SurfaceRequest pending = new SurfaceRequest(new Size(640, 480));
        new TaskRunnable(waiting, pending, transform, 12).run();
        assertSame(pending, waiting.surfaceState.surfaceRequest);
        assertEquals(new Size(640, 480), waiting.surfaceState.previewSize);
        assertFalse(pending.surface.isDone());
    }
}
