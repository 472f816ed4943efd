package com.nimmesh.app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import unnamed.ActionRunner;
import unnamed.CleanupTask;
import unnamed.TaskRunnable;

/**
 * The GATT callback of the central role, which talks to peers as a GATT client.
 */
public class CentralGattCallback extends BluetoothGattCallback {
    /** The largest ATT MTU, so that a whole frame goes in one write or notification. */
    static final int MTU = 517;

    public final CentralRole central;

    public CentralGattCallback(CentralRole central) {
        this.central = central;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        String peer = gatt.getDevice().getAddress();
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            central.radio.handler.post(new ActionRunner(10, gatt, central));
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            if (central.gatts.remove(peer, gatt)) {
                central.radio.handler.post(new CleanupTask(4, gatt));
            }
            central.radio.handler.post(() -> BleMeshRadio.disconnected(central.radio, peer));
        }
    }

    /** The peer's mesh service is found: its frames are taken by notification. */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BluetoothGattService service = gatt.getService(BleMeshRadio.SERVICE);
        if (service != null) {
            gatt.setCharacteristicNotification(service.getCharacteristic(BleMeshRadio.FRAME), true);
            gatt.requestMtu(MTU);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        central.radio.handler.post(new TaskRunnable(central.radio, gatt.getDevice().getAddress(), characteristic.getValue(), 1));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        String peer = gatt.getDevice().getAddress();
        central.radio.handler.post(() -> BleMeshRadio.sendResult(central.radio, peer, status == BluetoothGatt.GATT_SUCCESS));
    }

    /** Ends the connection to the peer and frees the GATT client. */
    public static void closeGatt(BluetoothGatt gatt) {
        gatt.disconnect();
        gatt.close();
    }

    /** The GATT client is connected: the peer's services are looked up, and the peer joins the node. */
    public static void connected(BluetoothGatt gatt, CentralRole central) {
        gatt.discoverServices();
        central.radio.handler.post(new ActionRunner(1, central.radio, gatt.getDevice().getAddress()));
    }
}
