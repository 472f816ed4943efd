package com.nimmesh.app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import unnamed.ActionRunner;

/**
 * The scan callback of the central role: each peer found is connected to.
 */
public class CentralScanCallback extends ScanCallback {
    public final CentralRole central;

    public CentralScanCallback(CentralRole central) {
        this.central = central;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        central.radio.handler.post(new ActionRunner(11, central, result.getDevice()));
    }

    /** Opens a GATT client over LE to the scanned device, unless one to it is open already. */
    public static void connect(CentralRole central, BluetoothDevice device) {
        central.gatts.computeIfAbsent(device.getAddress(),
                address -> device.connectGatt(central.context, false, central.gattCallback, BluetoothDevice.TRANSPORT_LE));
    }
}
