package com.nimmesh.app;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.nimmesh.app.ble.BleMeshRadio;

import java.util.Arrays;

import org.json.JSONObject;

import uniffi.nimmesh_core.MeshNode;
import unnamed.ActionRunner;
import unnamed.BackgroundWorker;
import unnamed.CleanupTask;
import unnamed.ResultCallback;
import unnamed.TaskRunnable;
import unnamed.WalletStore;

/**
 * The app's main screen, which the launcher starts. It runs the wallet self-test, starts the mesh
 * node over the phone's Bluetooth LE radio once Bluetooth may be used and is on, and lets the user
 * scan a QR code once the camera may be used, share the wallet's address and unlock; what each
 * gives back is shown.
 */
public class MainActivity extends Activity implements ResultCallback {
    static final String[] BLUETOOTH = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[] {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT}
            : new String[] {Manifest.permission.ACCESS_FINE_LOCATION};

    public final BackgroundWorker worker = new BackgroundWorker();
    public WalletStore wallet;
    private byte[] seed;
    public MeshNode node;
    public TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        result = findViewById(R.id.result);
        findViewById(R.id.scan).setOnClickListener(v -> {
            if (cameraAllowed()) {
                new CleanupTask(12, this).run();
            } else {
                requestPermissions(new String[] {Manifest.permission.CAMERA}, 2);
            }
        });
        findViewById(R.id.share).setOnClickListener(v -> new TaskRunnable(this, this, wallet.getAddress(), 9).run());
        findViewById(R.id.unlock).setOnClickListener(v -> new ActionRunner(24, this, this).run());
        wallet = new WalletStore(this);
        // The key is made here before the self-test reads it on the worker's thread.
        seed = wallet.getSeed();
        worker.executor.execute(new CleanupTask(11, this));
        if (bluetoothAllowed()) {
            startMesh();
        } else {
            requestPermissions(BLUETOOTH, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            if (cameraAllowed()) {
                new CleanupTask(12, this).run();
            }
        } else if (node == null && bluetoothAllowed()) {
            startMesh();
        }
    }

    private boolean cameraAllowed() {
        return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean bluetoothAllowed() {
        return Arrays.stream(BLUETOOTH).allMatch(p -> checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED);
    }

    /** Makes the node once Bluetooth is on; with it off, asks the system to turn it on first (request 1). */
    private void startMesh() {
        if (!getSystemService(BluetoothManager.class).getAdapter().isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
            return;
        }
        BleMeshRadio radio = new BleMeshRadio(this);
        node = new MeshNode(seed, radio);
        new ActionRunner(2, radio, node).run();
    }

    /**
     * Starts the mesh once Bluetooth is turned on (request 1), and shows the scanned text that the
     * scanner gives back (request 1001).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            startMesh();
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            result.setText(data.getStringExtra("text"));
        }
    }

    @Override
    public void resolve(Boolean ok, JSONObject json) {
        runOnUiThread(() -> result.setText(json.toString()));
    }

    @Override
    protected void onDestroy() {
        if (node != null) {
            node.shutdown();
            node.destroy();
        }
        new CleanupTask(1, worker).run();
        new CleanupTask(14, wallet).run();
        super.onDestroy();
    }
}
