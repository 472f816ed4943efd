/*
 * Drives CleanupTask, which picks a cleanup action by an integer kind and applies it to a target
 * object, through each kind in use. The run helper builds a task and runs it on the calling
 * thread, so each assertion after it sees the finished effect. The kinds cover stopping executors
 * and a HandlerThread, waiting on a future, raising thread priority, closing Bluetooth GATT and
 * wallet resources, cancelling or coalescing pending work, refreshing bound cameras, logging a
 * wallet self-test and opening the scanner. Robolectric supplies the Android classes, the activity
 * and the log capture.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.LifecycleCameraRepository;

import com.nimmesh.app.MainActivity;
import com.nimmesh.app.QrScannerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import uniffi.nimmesh_core.AppSigner;

@RunWith(RobolectricTestRunner.class)
public class CleanupTaskTest {

    private static void run(int kind, Object target) {
        new CleanupTask(kind, target).run();
    }

    /** An attached MainActivity that is not created, so that its own self-test does not run. */
    private static MainActivity activity() {
        return Robolectric.buildActivity(MainActivity.class).get();
    }

    /**
     * Counts down once its thread has started, then sleeps long enough that only an interrupt can
     * end it within the test.
     */
    private static Runnable sleeper(CountDownLatch started) {
        return () -> {
            started.countDown();
            try {
                Thread.sleep(60_000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        };
    }

    @Test
    public void executorsAreShutDown() throws Exception {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger ran = new AtomicInteger();
        // The first task blocks on release, so the second task is still queued when the pool is
        // shut down.
        pool.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                return;
            }
            ran.incrementAndGet();
        });
        pool.execute(ran::incrementAndGet);
        // Kind 0 must let queued work finish: after release both tasks run, giving a count of 2.
        run(0, new ExecutorHolder(pool));
        assertTrue(pool.isShutdown());
        release.countDown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals("tasks handed over before the shutdown still run", 2, ran.get());

        BackgroundWorker worker = new BackgroundWorker();
        worker.executor.execute(ran::incrementAndGet);
        // Kind 1 shuts down the worker's own executor; its queued increment still runs, which
        // raises the count to 3.
        run(1, worker);
        assertTrue(worker.executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(3, ran.get());

        List<ExecutorService> executors = new ArrayList<>();
        // Three sleepers, two in the list and one alone; awaiting the latch ensures each is inside
        // its sleep before shutdown, so the check below covers tasks that are already running.
        CountDownLatch started = new CountDownLatch(3);
        for (int i = 0; i < 2; i++) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(sleeper(started));
            executors.add(executor);
        }
        ExecutorService last = Executors.newSingleThreadExecutor();
        last.execute(sleeper(started));
        started.await();
        // Kind 17 takes a list of executors and kind 42 takes a single one; the termination check
        // right after expects both to have interrupted the sleepers and waited for them to end.
        run(17, new ArrayList<>(executors));
        run(42, last);
        executors.add(last);
        for (ExecutorService executor : executors) {
            assertTrue("running tasks are interrupted", executor.isTerminated());
        }

        HandlerThread thread = new HandlerThread("cleanup");
        thread.start();
        // getLooper blocks until the thread has prepared its looper, so kind 18 has a looper to
        // quit and the thread then exits.
        thread.getLooper();
        run(18, thread);
        assertFalse(thread.isAlive());
    }

    @Test
    public void blockingRunWaitsForTheOwnersTask() {
        PendingFuture task = new PendingFuture();
        new Thread(() -> {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            task.set("done");
        }).start();
        // The task completes only after 100 ms on another thread, so isDone being true shows that
        // kind 2 blocked until then.
        run(2, new TaskOwner(task));
        assertTrue(task.isDone());

        PendingFuture failing = new PendingFuture();
        new Thread(() -> failing.setException(new IllegalStateException("task failed"))).start();
        // A failure of the awaited task comes back as the original IllegalStateException with its
        // message, not wrapped.
        IllegalStateException thrown = assertThrows(IllegalStateException.class, () -> run(2, new TaskOwner(failing)));
        assertEquals("task failed", thrown.getMessage());
    }

    @Test
    public void raisedPriorityStaysOnTheThread() throws Exception {
        int[] seen = new int[2];
        Thread thread = new Thread(() -> {
            // Kind 3 runs the runnable after raising the thread's priority; the second reading,
            // taken after it returns, shows the value -3 is not put back.
            run(3, (Runnable) () -> seen[0] = Process.getThreadPriority(Process.myTid()));
            seen[1] = Process.getThreadPriority(Process.myTid());
        });
        thread.start();
        thread.join();
        assertEquals(-3, seen[0]);
        assertEquals(-3, seen[1]);
    }

    @Test
    public void gattIsDisconnectedAndClosed() {
        BluetoothGatt gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB")
                .connectGatt(RuntimeEnvironment.getApplication(), false, new BluetoothGattCallback() {
                });
        assertTrue(gatt.connect());
        // Kind 4 both disconnects and closes, as the two shadow checks show.
        run(4, gatt);
        assertFalse(shadowOf(gatt).isConnected());
        assertTrue(shadowOf(gatt).isClosed());
    }

    @Test
    public void closeCancelFlushAndReleaseCases() throws Exception {
        AppSigner session = new WalletStore(RuntimeEnvironment.getApplication()).getSigner();
        // Kind 5 closes the wrapped session, after which the signer rejects use with
        // IllegalStateException.
        run(5, new SessionResource(session));
        assertThrows(IllegalStateException.class, session::address);

        List<String> ran = new ArrayList<>();
        DeferredWork work = new DeferredWork();
        work.add(() -> ran.add("work"));
        PendingQueue queue = new PendingQueue();
        queue.add(() -> ran.add("queue"));
        // Kind 6 cancels the deferred work and kind 7 discards the queue's entry; neither entry
        // ever shows up in ran.
        run(6, work);
        run(7, queue);
        // Clearing the cancelled flag and flushing shows that the cancel dropped the entry instead
        // of holding it back; work added afterwards flushes normally.
        work.cancelled = false;
        work.flush();
        assertEquals("cancelled work is dropped, not run later", List.of(), ran);
        work.add(() -> ran.add("after"));
        work.flush();
        assertEquals(List.of("after"), ran);

        AppSigner held = new WalletStore(RuntimeEnvironment.getApplication()).getSigner();
        ResourceHolder holder = new ResourceHolder();
        holder.keep("signer", new ManagedResource(held));
        // Kind 8 releases each kept resource, which closes the signer; an empty holder is accepted
        // too.
        run(8, holder);
        assertThrows(IllegalStateException.class, held::address);
        run(8, new ResourceHolder());

        List<Runnable> scheduled = new ArrayList<>();
        List<Object> applied = new ArrayList<>();
        // The updater hands its run to scheduled::add instead of executing it, so the test decides
        // when the run happens.
        PendingUpdater updater = new PendingUpdater(scheduled::add, request -> applied.add(request.value()));
        updater.request(new UpdateRequest(1));
        updater.request(new UpdateRequest(2));
        assertEquals("one run for requests that come while it is scheduled", 1, scheduled.size());
        // Running applies only the latest request, 2, and clears pending; request 1 is never
        // applied.
        scheduled.get(0).run();
        assertEquals(List.of(2), applied);
        assertNull(updater.pending);
        updater.request(new UpdateRequest(3));
        assertEquals(2, scheduled.size());
        scheduled.get(1).run();
        // The same scheduled run called twice applies 3 once, since the first call takes the
        // pending request.
        scheduled.get(1).run();
        assertEquals("a pending request is applied once", List.of(2, 3), applied);

        // Kind 13 runs the scheduled task at once, appending after the earlier entry.
        run(13, new ScheduledTask(() -> ran.add("scheduled")));
        assertEquals(List.of("after", "scheduled"), ran);

        PendingJob job = new PendingJob();
        job.addListener(() -> ran.add("job"), DirectExecutor.INSTANCE);
        // Kind 15 completes the job with null, which fires its direct-executor listener; ran is
        // now after, scheduled, job, so index 2 holds the listener's entry.
        run(15, job);
        assertTrue(job.isDone());
        assertNull(job.get());
        assertEquals("job", ran.get(2));

        PendingFuture guarded = new PendingFuture();
        // Kind 16 fails a future that is not yet done with a TimeoutException and leaves a
        // completed one holding its value.
        run(16, new TimeoutTask(guarded));
        ExecutionException timedOut = assertThrows(ExecutionException.class, guarded::get);
        assertTrue(timedOut.getCause() instanceof TimeoutException);
        PendingFuture done = new PendingFuture();
        done.set("in time");
        run(16, new TimeoutTask(done));
        assertEquals("in time", done.get());
    }

    @Test
    public void cameraRepositoryRefreshesTheBoundCameras() {
        LifecycleCameraRepository repository = new LifecycleCameraRepository();
        CameraKey front = new CameraKey("1");
        CameraKey back = new CameraKey("0");
        LifecycleCamera frontCamera = new LifecycleCamera();
        LifecycleCamera backCamera = new LifecycleCamera();
        repository.cameras.put(front, frontCamera);
        repository.cameras.put(back, backCamera);
        LifecycleBinding binding = new LifecycleBinding(repository);

        // With no config bound, kind 10 leaves every camera inactive.
        run(10, binding);
        assertFalse("nothing happens until a config is bound", frontCamera.isActive());

        // The config names the front camera and a key the repository lacks; the missing key is
        // tolerated, only the front camera becomes active, and cameraKeys records the whole set.
        binding.config = new BoundConfig(Set.of(front, new CameraKey("missing")));
        run(10, binding);
        assertTrue(frontCamera.isActive());
        assertFalse(backCamera.isActive());
        assertEquals(Set.of(front, new CameraKey("missing")), binding.cameraKeys);
    }

    @Test
    public void walletSelfTestLogsTheAddressAndASignedTransfer() {
        MainActivity activity = activity();
        ShadowLog.clear();
        // Kind 11 runs the wallet self-test twice, and each run logs one INFO line under the app
        // tag.
        run(11, activity);
        run(11, activity);
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("nimmesh.app")) {
            lines.add(item.msg);
            assertEquals(Log.INFO, item.type);
        }
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).matches("wallet self-test: address=NQ\\d\\d( [0-9A-HJ-NP-VXY]{4}){8} signedOk=true"));
        assertEquals("the key is made once and kept", lines.get(0), lines.get(1));
        assertTrue(ShadowLog.getLogsForTag("nimmesh.wallet").isEmpty());
        // A fresh WalletStore over the same context yields the logged address, so the key is not
        // tied to one store instance.
        assertEquals(lines.get(0), "wallet self-test: address=" + new WalletStore(activity.getApplicationContext()).getAddress() + " signedOk=true");
    }

    @Test
    public void scannerIsOpenedForRequest1001() {
        MainActivity activity = activity();
        // Kind 12 starts the scanner activity for a result with request code 1001.
        run(12, activity);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        assertEquals(QrScannerActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    @Test
    public void walletResourcesAreReleased() {
        WalletStore wallet = new WalletStore(activity());
        // Kind 14 is accepted on a wallet that has not made its signer yet; getSigner then returns
        // one cached instance until the next kind 14 releases it.
        run(14, wallet);
        AppSigner signer = wallet.getSigner();
        assertSame(signer, wallet.getSigner());
        signer.address();
        run(14, wallet);
        assertThrows(IllegalStateException.class, signer::address);
    }
}
