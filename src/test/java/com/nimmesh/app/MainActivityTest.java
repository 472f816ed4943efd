/*
 * Drives MainActivity under Robolectric through its startup paths and its three buttons, and
 * checks what it asks of the system and what it shows. Most tests go through start, which grants
 * permissions, turns the shadow adapter on, builds the activity and polls the log until the app's
 * first line appears. shown idles the main looper before reading the result text, so work posted
 * to the main thread lands first. The mesh test plays a peer on the shadow scanner and GATT, then
 * tears the activity down to check that scanning and the worker stop. The permission and
 * Bluetooth-off tests call the activity's result callbacks by hand, as the system would after its
 * dialog.
 */
package com.nimmesh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nimmesh.app.ble.BleMeshRadio;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLog;

/**
 * The app as the launcher starts it, on Robolectric's Bluetooth and biometric shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Grants the permissions given and turns Bluetooth on, then starts the app and waits for its self-test. */
    static ActivityController<MainActivity> start(String... granted) throws InterruptedException {
        // With no arguments this grants nothing, which is how the permission test reaches the
        // app's request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        // The loop ends at the first line under the app's tag or after ten seconds, whichever
        // comes first; a timeout does not fail here and is left to the tests' own asserts.
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowLog.getLogsForTag("nimmesh.app").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return app;
    }

    static String shown(MainActivity activity) {
        // Idling first applies whatever the activity posted to the main looper before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.result)).getText().toString();
    }

    @Test
    public void theAppTestsItsWalletAndStartsTheMesh() throws Exception {
        ActivityController<MainActivity> app = start(MainActivity.BLUETOOTH);
        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("nimmesh.app");
        // Exactly one line is expected under the tag: the self-test line the start helper waited
        // for.
        assertEquals(1, lines.size());
        // The address must be "NQ", two digits, then eight space-separated groups of four
        // characters drawn from digits and capitals without I, O, W or Z, and the signature check
        // must have passed.
        assertTrue(lines.get(0).msg, lines.get(0).msg.matches("wallet self-test: address=NQ\\d\\d( [0-9A-HJ-NP-VXY]{4}){8} signedOk=true"));
        MainActivity activity = app.get();
        // The logged address must equal what the wallet reports now, so a second read of the
        // wallet gives the same key.
        assertTrue(lines.get(0).msg.contains(activity.wallet.getAddress()));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        assertEquals(1, shadowOf(adapter.getBluetoothLeAdvertiser()).getAdvertisementRequestCount());
        // The scanner shadow holds the app's one scan callback; feeding it a result for a made-up
        // device, with RSSI -50 and no scan record, stands in for a real scan hit.
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:01");
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling above lets the app act on the scan result, so by now it has opened a GATT to the
        // device.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(BleMeshRadio.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BleMeshRadio.FRAME, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        // The mesh service is made discoverable before the connection is reported, so service
        // discovery after the connect finds the FRAME characteristic.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(device.getAddress());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the node hears of the peer the radio found", 1, activity.node.peerCount());
        // A notification on FRAME with no value set; the test goes on to teardown, so this must
        // not throw.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, service.getCharacteristic(BleMeshRadio.FRAME));
        app.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the activity must have removed the scan callback and shut the worker's
        // executor down.
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        assertTrue(activity.worker.executor.isShutdown());
    }

    @Test
    public void withoutBluetoothTheAppAsksAndStartsTheMeshOnceAllowed() throws Exception {
        // Nothing is granted, so the app must ask for Bluetooth instead of starting the mesh.
        MainActivity activity = start().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request must name these three permissions in exactly this order.
        assertEquals(List.of(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT), List.of(request.requestedPermissions));
        assertNull(activity.node);
        // The shadow grant comes before the callback, so a permission check inside the activity
        // agrees with the all-zero, all-granted result array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.BLUETOOTH);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0, 0, 0});
        assertNotNull(activity.node);
    }

    @Test
    public void withBluetoothOffTheAppAsksToTurnItOnAndStartsTheMeshOnceOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.BLUETOOTH);
        // Permissions are in place but the adapter is off, so only the enable request stands in
        // the way.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.getAction());
        assertNull(activity.node);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        // The adapter is turned on before RESULT_OK arrives, so the activity finds it on when it
        // reacts.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertNotNull(activity.node);
    }

    @Test
    public void scanAsksForTheCameraAndOpensTheScannerOnlyOnceAllowed() throws Exception {
        MainActivity activity = start(MainActivity.BLUETOOTH).get();
        activity.findViewById(R.id.scan).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(request.requestedPermissions));
        // Clearing leaves only what the denial starts, so the null check that follows sees no
        // scanner.
        shadowOf(activity).clearNextStartedActivities();
        // -1 is the denied result; no scanner may open.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1});
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The shadow grant plus a result of 0 (granted) must now open the scanner activity.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
        assertEquals(QrScannerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void scanShowsTheScannedText() throws Exception {
        // Granting the camera before start lets the click open the scanner at once, with no
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start(MainActivity.BLUETOOTH).get();
        activity.findViewById(R.id.scan).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QrScannerActivity.class.getName(), started.intent.getComponent().getClassName());
        // The scanner's reply carries its text in the "text" extra, which the activity must show
        // as is.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("text", "nim:NQ07 TEST"));
        assertEquals("nim:NQ07 TEST", shown(activity));
    }

    @Test
    public void shareShowsThatTheAddressWentToTheChooser() throws Exception {
        MainActivity activity = start(MainActivity.BLUETOOTH).get();
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and its EXTRA_TEXT must be the wallet
        // address.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(activity.wallet.getAddress(), sent.getStringExtra(Intent.EXTRA_TEXT));
        // The screen shows the JSON form {"shared":true}, built the same way here so the text
        // matches.
        assertEquals(new JSONObject().put("shared", true).toString(), shown(activity));
    }

    @Test
    public void unlockShowsWhatThePromptReports() throws Exception {
        MainActivity activity = start(MainActivity.BLUETOOTH).get();
        activity.findViewById(R.id.unlock).performClick();
        // The shadow completes the prompt the click opened; the screen must then report ok with
        // the biometric method.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(new JSONObject().put("ok", true).put("method", "biometric").toString(), shown(activity));
    }
}
