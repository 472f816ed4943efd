package com.nimmesh.app.ble;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The GATT client side of the radio: this phone connects to the peers it finds, with one GATT
 * client each, kept by the peer's address.
 */
public class CentralRole {
    public final Context context;
    public final BleMeshRadio radio;
    public final CentralRole$gattCallback$1 gattCallback = new CentralRole$gattCallback$1();
    public final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();

    public CentralRole(Context context, BleMeshRadio radio) {
        this.context = context;
        this.radio = radio;
    }
}
