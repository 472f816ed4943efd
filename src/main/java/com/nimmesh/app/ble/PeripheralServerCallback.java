package com.nimmesh.app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothProfile;

import unnamed.ActionRunner;
import unnamed.TaskRunnable;

/**
 * The GATT server callback of a PeripheralRole: what a peer writes is a frame from that peer.
 */
public class PeripheralServerCallback extends BluetoothGattServerCallback {
    public final PeripheralRole role;

    public PeripheralServerCallback(PeripheralRole role) {
        this.role = role;
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        String peer = device.getAddress();
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            role.devices.put(peer, device);
            role.radio.handler.post(new ActionRunner(25, device, role));
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            role.devices.remove(peer);
            role.radio.handler.post(() -> BleMeshRadio.disconnected(role.radio, peer));
        }
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic,
            boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        if (responseNeeded) {
            role.server.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
        }
        role.radio.handler.post(new TaskRunnable(role, device, value, 10));
    }

    @Override
    public void onNotificationSent(BluetoothDevice device, int status) {
        String peer = device.getAddress();
        role.radio.handler.post(() -> BleMeshRadio.sendResult(role.radio, peer, status == BluetoothGatt.GATT_SUCCESS));
    }

    /** Hands the written frame to the role's radio as data from the device, named by its address. */
    public static void deliverWrite(PeripheralRole role, BluetoothDevice device, byte[] value) {
        BleMeshRadio.deliverData(role.radio, device.getAddress(), value);
    }

    /** A peer connected to the GATT server: it joins the node, named by its address. */
    public static void connected(BluetoothDevice device, PeripheralRole role) {
        role.radio.handler.post(new ActionRunner(1, role.radio, device.getAddress()));
    }
}
