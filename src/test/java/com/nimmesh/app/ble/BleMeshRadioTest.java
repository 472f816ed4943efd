/*
 * Runs a native-core mesh node over BleMeshRadio, with Robolectric's Bluetooth shadows playing the
 * remote devices. Before each test makeNode grants the three Bluetooth permissions, turns the
 * adapter on and builds the radio and a node on it. Peer is a second node whose radio only keeps
 * the last frame it sends, so a test can make a real chat frame to feed in and can decode the
 * frame the node sends back. Frames come in through a write request on the radio's GATT server or
 * a characteristic change on a GATT it opened, and idle runs posted main-thread work before the
 * asserts.
 */
package com.nimmesh.app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;
import android.os.ParcelUuid;

import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGattServer;

import uniffi.nimmesh_core.BleRadio;
import uniffi.nimmesh_core.FfiChatMessage;
import uniffi.nimmesh_core.MeshNode;

import unnamed.ActionRunner;

/**
 * A mesh node of the native core over the Bluetooth LE radio, on Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class BleMeshRadioTest {

    /** A peer's node, whose radio keeps the last frame it sends. */
    static final class Peer implements BleRadio {
        /**
         * Only the latest frame is kept; it stays null until the node sends.
         */
        byte[] sent;
        final MeshNode node = new MeshNode("peer".getBytes(), this);

        byte[] chat(String text) {
            // The connect comes first, so "me" is a known peer and sendChat has somewhere to send.
            node.onPeerConnected("me");
            // The send must be accepted, so sent then holds the chat frame that this method
            // returns.
            assertTrue(node.sendChat("me", text, 100));
            return sent;
        }

        @Override
        public void send(String peer, byte[] frame) {
            // Each send overwrites the previous frame.
            sent = frame;
        }

        @Override
        public void startAdvertising() {
        }

        @Override
        public void startScanning() {
        }

        @Override
        public void stop() {
        }

        @Override
        public void disconnect(String peer) {
        }
    }

    BluetoothAdapter adapter;
    BleMeshRadio radio;
    MeshNode node;

    @Before
    public void makeNode() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        radio = new BleMeshRadio(app);
        node = new MeshNode("me".getBytes(), radio);
        // Every test expects advertising, the GATT server and the scan to be in place once this
        // returns.
        new ActionRunner(2, radio, node).run();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<String> texts() throws Exception {
        return node.chatMessages().stream().map(FfiChatMessage::getText).toList();
    }

    /** A scan finds device, the radio connects to it, and the connection comes up with the mesh service. */
    BluetoothGatt connect(BluetoothDevice device) {
        // The result goes straight into the radio's own scan callback, as if the scanner had found
        // device.
        radio.central.scanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
        idle();
        // The radio keeps its open GATTs keyed by device address.
        BluetoothGatt gatt = radio.central.gatts.get(device.getAddress());
        BluetoothGattService service = new BluetoothGattService(BleMeshRadio.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BleMeshRadio.FRAME,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
        // The service is made discoverable before the connection is reported, so discovery after
        // connect finds FRAME.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(device.getAddress());
        idle();
        return gatt;
    }

    @Test
    public void nodeAdvertisesAndScansForTheMeshService() {
        ParcelUuid service = new ParcelUuid(BleMeshRadio.SERVICE);
        // The advertisement carries just the mesh service UUID.
        assertEquals(List.of(service), shadowOf(adapter.getBluetoothLeAdvertiser()).getLastAdvertisingData().getServiceUuids());
        assertNotNull(radio.peripheral.server.getService(BleMeshRadio.SERVICE));
        assertEquals(1, shadowOf(adapter.getBluetoothLeAdvertiser()).getAdvertisementRequestCount());
        // The scanner must hold exactly one callback, the radio's.
        assertEquals(Set.of(radio.central.scanCallback), shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
        // The first active scan filters on the mesh service UUID.
        assertEquals(service, shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().get(0).scanFilters().get(0).getServiceUuid());
    }

    @Test
    public void framesWrittenToTheServerReachTheNode() throws Exception {
        ShadowBluetoothGattServer server = shadowOf(radio.peripheral.server);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:01");
        // A device connecting to the server counts as a peer once posted work has run.
        server.notifyConnection(device);
        idle();
        assertEquals(1, node.peerCount());

        Peer peer = new Peer();
        // The write asks for a response, with request id 7 and offset 0, and its value is a real
        // chat frame from Peer; exactly one response must then be sent.
        assertTrue(server.notifyOnCharacteristicWriteRequest(device, 7, radio.peripheral.characteristic, false, true, 0, peer.chat("hi")));
        idle();
        assertEquals(List.of("hi"), texts());
        assertEquals(1, server.getResponses().size());
        // Reply frames on the server side are left as the characteristic's value, which the peer
        // reads and decodes next.
        assertTrue(node.sendChat(device.getAddress(), "back", 101));
        peer.node.onPacketReceivedFrom("me", radio.peripheral.characteristic.getValue());
        // The peer's list holds its own "hi" and the node's "back", in that order.
        assertEquals(List.of("hi", "back"), peer.node.chatMessages().stream().map(FfiChatMessage::getText).toList());

        server.notifyDisconnection(device);
        idle();
        // Disconnection drops the peer count back to zero.
        assertEquals(0, node.peerCount());
    }

    @Test
    public void scannedDeviceIsConnectedAndTradesFrames() throws Exception {
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:02");
        BluetoothGatt gatt = connect(device);
        assertEquals(1, node.peerCount());

        Peer peer = new Peer();
        BluetoothGattCharacteristic characteristic = gatt.getService(BleMeshRadio.SERVICE).getCharacteristic(BleMeshRadio.FRAME);
        // The value is set on the characteristic and also passed to the three-argument callback,
        // as a notification would carry it.
        characteristic.setValue(peer.chat("hello"));
        radio.central.gattCallback.onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        idle();
        assertEquals(List.of("hello"), texts());
        assertTrue(node.sendChat(device.getAddress(), "back", 101));
        // On the central side the node's reply goes out as a write on the GATT, read back here
        // from the shadow.
        peer.node.onPacketReceivedFrom("me", shadowOf(gatt).getLatestWrittenBytes());
        assertEquals(List.of("hello", "back"), peer.node.chatMessages().stream().map(FfiChatMessage::getText).toList());

        shadowOf(gatt).notifyDisconnection(device.getAddress());
        idle();
        assertEquals(0, node.peerCount());
        // After disconnection the GATT must be closed and dropped from the map, so a later scan of
        // the same address can connect again.
        assertTrue(shadowOf(gatt).isClosed());
        assertFalse(radio.central.gatts.containsKey(device.getAddress()));
    }

    @Test
    public void shutdownEndsEachConnectionAndStopClosesEverything() throws Exception {
        BluetoothGatt gatt = connect(adapter.getRemoteDevice("00:11:22:33:44:03"));
        BluetoothGattServer server = radio.peripheral.server;
        BluetoothDevice client = adapter.getRemoteDevice("00:11:22:33:44:04");
        shadowOf(server).notifyConnection(client);
        idle();
        // One central link and one server link give two peers.
        assertEquals(2, node.peerCount());
        // Shutting the node down must reach through the radio to every link: the client's
        // connection cancelled, the server and the GATT closed, the scan callback gone and no
        // advertisement left.
        node.shutdown();
        assertTrue(shadowOf(server).isConnectionCancelled(client));
        assertTrue(shadowOf(server).isClosed());
        assertTrue(shadowOf(gatt).isClosed());
        assertFalse(shadowOf(gatt).isConnected());
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        assertEquals(0, shadowOf(adapter.getBluetoothLeAdvertiser()).getAdvertisementRequestCount());
    }
}
