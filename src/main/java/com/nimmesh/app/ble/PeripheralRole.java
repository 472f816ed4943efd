package com.nimmesh.app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.os.ParcelUuid;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The GATT server side of the radio: peers that connect to this phone write their frames to it.
 */
public class PeripheralRole {
    public final BleMeshRadio radio;
    public final PeripheralServerCallback serverCallback = new PeripheralServerCallback(this);
    public final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
    };
    /** The peers connected to the server, by address. */
    public final Map<String, BluetoothDevice> devices = new ConcurrentHashMap<>();
    public BluetoothGattServer server;
    public BluetoothGattCharacteristic characteristic;

    public PeripheralRole(BleMeshRadio radio) {
        this.radio = radio;
    }

    /** Opens the GATT server with the mesh service and advertises that service. */
    public void start() {
        characteristic = new BluetoothGattCharacteristic(BleMeshRadio.FRAME,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattService service = new BluetoothGattService(BleMeshRadio.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(characteristic);
        server = radio.manager.openGattServer(radio.context, serverCallback);
        server.addService(service);
        radio.manager.getAdapter().getBluetoothLeAdvertiser().startAdvertising(
                new AdvertiseSettings.Builder().setConnectable(true).build(),
                new AdvertiseData.Builder().addServiceUuid(new ParcelUuid(BleMeshRadio.SERVICE)).build(),
                advertiseCallback);
    }

    /** Notifies the frame to a peer connected to the server; false if no notification could start. */
    public boolean send(String peer, byte[] frame) {
        BluetoothDevice device = devices.get(peer);
        if (device == null) {
            return false;
        }
        characteristic.setValue(frame);
        return server.notifyCharacteristicChanged(device, characteristic, false);
    }

    public void disconnect(String peer) {
        BluetoothDevice device = devices.remove(peer);
        if (device != null) {
            server.cancelConnection(device);
        }
    }

    /** Stops advertising and closes the server with its connections. */
    public void stop() {
        if (server != null) {
            radio.manager.getAdapter().getBluetoothLeAdvertiser().stopAdvertising(advertiseCallback);
            server.close();
            server = null;
            devices.clear();
        }
    }
}
