package com.nimmesh.app.ble;

import android.bluetooth.BluetoothDevice;

/**
 * The GATT server callback of a PeripheralRole: what a peer writes is a frame from that peer.
 */
public class PeripheralRole$serverCallback$1 {

    /** Hands the written frame to the role's radio as data from the device, named by its address. */
    public static void deliverWrite(PeripheralRole role, BluetoothDevice device, byte[] value) {
        BleMeshRadio.deliverData(role.radio, device.getAddress(), value);
    }
}
