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

    /** A peer connected to the GATT server: it joins the node, named by its address. */
    public static void c(BluetoothDevice device, PeripheralRole role) {
        BleMeshRadio.e(role.radio, device.getAddress());
    }
}
