package com.nimmesh.app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

/**
 * The GATT callback of the central role, which talks to peers as a GATT client.
 */
public class CentralRole$gattCallback$1 extends BluetoothGattCallback {
    /** Ends the connection to the peer and frees the GATT client. */
    public static void closeGatt(BluetoothGatt gatt) {
        gatt.disconnect();
        gatt.close();
    }

    /** The GATT client is connected: the peer's services are looked up, and the peer joins the node. */
    public static void d(BluetoothGatt gatt, CentralRole central) {
        gatt.discoverServices();
        BleMeshRadio.e(central.radio, gatt.getDevice().getAddress());
    }
}
