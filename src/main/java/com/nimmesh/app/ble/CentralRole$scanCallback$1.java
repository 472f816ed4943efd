package com.nimmesh.app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;

/**
 * The scan callback of the central role: each peer found is connected to.
 */
public class CentralRole$scanCallback$1 extends ScanCallback {

    /** Opens a GATT client over LE to the scanned device, unless one to it is open already. */
    public static void a(CentralRole central, BluetoothDevice device) {
        central.gatts.computeIfAbsent(device.getAddress(),
                address -> device.connectGatt(central.context, false, central.gattCallback, BluetoothDevice.TRANSPORT_LE));
    }
}
