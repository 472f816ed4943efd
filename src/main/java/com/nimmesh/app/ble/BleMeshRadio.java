package com.nimmesh.app.ble;

import uniffi.nimmesh_core.MeshNode;

/**
 * The phone's Bluetooth LE radio for the mesh node it serves: frames that peers send and peers
 * that connect come in here and go on to the node.
 */
public class BleMeshRadio {
    public volatile MeshNode node;

    /** Hands a frame from peer to the node; a frame that comes before the node exists is dropped. */
    public static void deliverData(BleMeshRadio radio, String peer, byte[] data) {
        MeshNode node = radio.node;
        if (node != null) {
            node.onPacketReceivedFrom(peer, data);
        }
    }

    /** Tells the node that peer connected; a peer that comes before the node exists is dropped. */
    public static void e(BleMeshRadio radio, String peer) {
        MeshNode node = radio.node;
        if (node != null) {
            node.onPeerConnected(peer);
        }
    }

    /** Gives the radio the node that it serves. */
    public static void f(BleMeshRadio radio, MeshNode node) {
        radio.node = node;
    }
}
