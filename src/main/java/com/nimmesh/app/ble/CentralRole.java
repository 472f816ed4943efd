package com.nimmesh.app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CleanupTask;

/**
 * The GATT client side of the radio: this phone connects to the peers it finds, with one GATT
 * client each, kept by the peer's address.
 */
public class CentralRole {
    public final Context context;
    public final BleMeshRadio radio;
    public final CentralGattCallback gattCallback = new CentralGattCallback(this);
    public final CentralScanCallback scanCallback = new CentralScanCallback(this);
    public final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();

    public CentralRole(Context context, BleMeshRadio radio) {
        this.context = context;
        this.radio = radio;
    }

    /** Scans for phones that serve the mesh service. */
    public void start() {
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(BleMeshRadio.SERVICE)).build();
        radio.manager.getAdapter().getBluetoothLeScanner()
                .startScan(List.of(filter), new ScanSettings.Builder().build(), scanCallback);
    }

    /** Writes the frame to the peer's mesh characteristic; false if no write to it could start. */
    public boolean send(String peer, byte[] frame) {
        BluetoothGatt gatt = gatts.get(peer);
        BluetoothGattService service = gatt == null ? null : gatt.getService(BleMeshRadio.SERVICE);
        if (service == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleMeshRadio.FRAME);
        characteristic.setValue(frame);
        return gatt.writeCharacteristic(characteristic);
    }

    public void disconnect(String peer) {
        BluetoothGatt gatt = gatts.remove(peer);
        if (gatt != null) {
            new CleanupTask(4, gatt).run();
        }
    }

    /** Stops scanning and ends every GATT client. */
    public void stop() {
        radio.manager.getAdapter().getBluetoothLeScanner().stopScan(scanCallback);
        for (String peer : gatts.keySet()) {
            disconnect(peer);
        }
    }
}
