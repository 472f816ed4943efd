package com.nimmesh.app.ble;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import uniffi.nimmesh_core.BleRadio;
import uniffi.nimmesh_core.MeshNode;

/**
 * The phone's Bluetooth LE radio for the mesh node it serves: frames that peers send and peers
 * that connect come in here and go on to the node. A peer is named by its device address.
 */
public class BleMeshRadio implements BleRadio {
    /** The mesh service that each phone serves and scans for. */
    public static final UUID SERVICE = UUID.fromString("4f8e8242-4dc9-48f0-9c6a-5e45c1d0a23f");
    /** The service's one characteristic: frames are written to it and notified from it. */
    public static final UUID FRAME = UUID.fromString("ab40a2b8-265b-4071-8769-09713dea59dc");

    public volatile MeshNode node;
    public final Context context;
    public final BluetoothManager manager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CentralRole central;
    public final PeripheralRole peripheral;

    public BleMeshRadio(Context context) {
        this.context = context;
        this.manager = context.getSystemService(BluetoothManager.class);
        this.central = new CentralRole(context, this);
        this.peripheral = new PeripheralRole(this);
    }

    @Override
    public void startAdvertising() {
        peripheral.start();
    }

    @Override
    public void startScanning() {
        central.start();
    }

    /** Writes the frame to a peer this phone is the GATT client of, else notifies it to a peer of the server. */
    @Override
    public void send(String peer, byte[] frame) {
        if (!central.send(peer, frame) && !peripheral.send(peer, frame)) {
            handler.post(() -> sendResult(this, peer, false));
        }
    }

    @Override
    public void disconnect(String peer) {
        central.disconnect(peer);
        peripheral.disconnect(peer);
    }

    /** Stops the radio for a node that stops: events still queued for it are dropped. */
    @Override
    public void stop() {
        node = null;
        central.stop();
        peripheral.stop();
    }

    /** Hands a frame from peer to the node; a frame that comes before the node exists or after it stops is dropped. */
    public static void deliverData(BleMeshRadio radio, String peer, byte[] data) {
        MeshNode node = radio.node;
        if (node != null) {
            node.onPacketReceivedFrom(peer, data);
        }
    }

    /** Tells the node that peer connected; a peer that comes before the node exists or after it stops is dropped. */
    public static void connected(BleMeshRadio radio, String peer) {
        MeshNode node = radio.node;
        if (node != null) {
            node.onPeerConnected(peer);
        }
    }

    /** Tells the node that peer is gone. */
    public static void disconnected(BleMeshRadio radio, String peer) {
        MeshNode node = radio.node;
        if (node != null) {
            node.onPeerDisconnected(peer);
        }
    }

    /** Tells the node whether a frame reached peer. */
    public static void sendResult(BleMeshRadio radio, String peer, boolean ok) {
        MeshNode node = radio.node;
        if (node != null) {
            node.onSendResult(peer, ok);
        }
    }

    /** Gives the radio the node that it serves. */
    public static void setNode(BleMeshRadio radio, MeshNode node) {
        radio.node = node;
    }
}
