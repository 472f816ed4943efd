/*
 * Runs one teardown or deferred action on target, chosen by kind: executor and thread shutdown,
 * resource release, cancel-and-flush, camera re-activation, GATT close, a wallet self-test, or
 * opening the scanner screen. run casts target to the type that kind expects, so a mismatched pair
 * fails with ClassCastException. Every throwable, including checked InterruptedException from the
 * timed waits, is rethrown unchecked.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.HandlerThread;
import android.util.Log;

import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.LifecycleCameraRepository;

import com.nimmesh.app.MainActivity;
import com.nimmesh.app.QrScannerActivity;
import com.nimmesh.app.ble.CentralGattCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import uniffi.nimmesh_core.AppSigner;
import uniffi.nimmesh_core.NetworkId;
import uniffi.nimmesh_core.Nimmesh_coreKt;
import uniffi.nimmesh_core.TransferIntent;

public final class CleanupTask implements Runnable {
    /**
     * Values 0 through 18 each have their own case; any other value, including a negative one,
     * falls to the default executor shutdown.
     */
    public final int kind;
    public final Object target;

    public CleanupTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    ExecutorShutdown.shutdown(((ExecutorHolder) this.target).executor);
                    return;
                case 1:
                    ExecutorShutdown.shutdown(((BackgroundWorker) this.target).executor);
                    return;
                case 2:
                    Coroutines.blockOn(new SuspendBlock((TaskOwner) this.target, null, 3));
                    return;
                case 3:
                    // Sets this thread's priority to -3 and then runs target inline; on Android
                    // lower values get more CPU, and the new priority stays on the thread after
                    // the run.
                    android.os.Process.setThreadPriority(-3);
                    ((Runnable) this.target).run();
                    return;
                case 4:
                    CentralGattCallback.closeGatt((BluetoothGatt) this.target);
                    return;
                case 5:
                    ((SessionResource) this.target).close();
                    return;
                case 6:
                    // cancelled is set before flush, so the flush already sees the work as
                    // cancelled; kind 7 does the same for a PendingQueue.
                    DeferredWork work = (DeferredWork) this.target;
                    work.cancelled = true;
                    work.flush();
                    return;
                case 7:
                    PendingQueue queue = (PendingQueue) this.target;
                    queue.cancelled = true;
                    queue.flush();
                    return;
                case 8:
                    ResourceMap resources = ((ResourceHolder) this.target).resources;
                    // A null map releases nothing. Otherwise every value in the map is released,
                    // and kind 14 does the same for a WalletStore's map.
                    if (resources != null) {
                        Iterator it = resources.values().iterator();
                        while (it.hasNext()) {
                            ((ManagedResource) it.next()).release();
                        }
                        return;
                    }
                    return;
                case 9:
                    PendingUpdater updater = (PendingUpdater) this.target;
                    // Under the lock, the scheduled marker is cleared and pending is removed
                    // before apply runs, so a request is applied at most once when runs race. If
                    // pending is null, the run only clears the marker.
                    synchronized (updater.lock) {
                        updater.scheduled = null;
                        UpdateRequest pending = updater.pending;
                        if (pending != null) {
                            updater.pending = null;
                            updater.apply(pending);
                        }
                    }
                    return;
                case 10:
                    LifecycleBinding binding = (LifecycleBinding) this.target;
                    // With no config, the binding is left untouched. Otherwise refresh runs first,
                    // and then, under the repository lock, only keys already in its camera map are
                    // set active.
                    if (binding.config != null) {
                        binding.refresh();
                        LifecycleCameraRepository repository = binding.repository;
                        synchronized (repository.lock) {
                            Iterator<CameraKey> it = binding.cameraKeys.iterator();
                            while (it.hasNext()) {
                                CameraKey key = it.next();
                                if (repository.cameras.containsKey(key)) {
                                    repository.setActive(repository.cameras.get(key));
                                }
                            }
                        }
                        return;
                    }
                    return;
                case 11:
                    MainActivity activity = (MainActivity) this.target;
                    // The address falls back to "none" only for logging. signedOk stays false when
                    // there is no signer, when verification fails, or when signing throws; a throw
                    // is logged, not propagated.
                    WalletStore wallet = new WalletStore(activity);
                    String addr = wallet.getAddress();
                    if (addr == null) {
                        addr = "none";
                    }
                    boolean selfTestSigned = false;
                    try {
                        AppSigner signer = wallet.getSigner();
                        if (signer != null) {
                            selfTestSigned = Nimmesh_coreKt.verifySignedTxHex(signer.signTransfer(new TransferIntent("NQ07 0000 0000 0000 0000 0000 0000 0000 0000",
                                    100000L, 1, NetworkId.MAINNET, null)).getRawHex());
                        }
                    } catch (Exception e) {
                        Log.e("nimmesh.wallet", "wallet self-test threw", e);
                    }
                    Log.i("nimmesh.app", "wallet self-test: address=" + addr + " signedOk=" + selfTestSigned);
                    return;
                case 12:
                    Activity scannerHost = (Activity) this.target;
                    // The result comes back to the host's onActivityResult under request code
                    // 1001.
                    scannerHost.startActivityForResult(new Intent(scannerHost, QrScannerActivity.class), 1001);
                    return;
                case 13:
                    ((ScheduledTask) this.target).execute();
                    return;
                case 14:
                    ResourceMap walletResources = ((WalletStore) this.target).resources;
                    if (walletResources != null) {
                        Iterator it = walletResources.values().iterator();
                        while (it.hasNext()) {
                            ((ManagedResource) it.next()).release();
                        }
                        return;
                    }
                    return;
                case 15:
                    ((PendingJob) this.target).complete();
                    return;
                case 16:
                    ((TimeoutTask) this.target).fire();
                    return;
                case 17:
                    ArrayList<ExecutorService> executors = (ArrayList<ExecutorService>) this.target;
                    // Every executor is interrupted before any wait starts, so their shutdowns
                    // overlap. With three executors, the waits total at most about three seconds,
                    // and timeouts are ignored.
                    for (ExecutorService executor : executors) {
                        executor.shutdownNow();
                    }
                    for (ExecutorService executor : executors) {
                        executor.awaitTermination(1L, TimeUnit.SECONDS);
                    }
                    return;
                case 18:
                    HandlerThread thread = (HandlerThread) this.target;
                    // Quits the looper and then waits up to 1000 ms; if the thread is still alive
                    // after that, run returns anyway.
                    thread.quit();
                    thread.join(1000L);
                    return;
                // For every other kind, one ExecutorService is interrupted and given at most one
                // second to terminate.
                default:
                    ExecutorService service = (ExecutorService) this.target;
                    service.shutdownNow();
                    service.awaitTermination(1L, TimeUnit.SECONDS);
                    return;
            }
        } catch (Throwable thrown) {
            // The original throwable leaves run unwrapped, so a caller sees an
            // InterruptedException itself rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. InterruptedException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast checks nothing at run time and the same object is thrown,
        // whatever its real type.
        throw (T) thrown;
    }
}
