/*
 * Runs native-core MeshNode instances in-process and joins them with Radio, a BleRadio callback
 * that logs each request and hands sent frames straight to the linked node. Delivery is
 * synchronous: a send runs the receiver's onPacketReceivedFrom before it returns. So an assertion
 * right after a call sees that call's full effect, including relays across several nodes. Tests
 * build topologies with link, then check chat, payment relay and settlement, cached chain state,
 * beacons, battery posture and shutdown.
 */
package uniffi.nimmesh_core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Mesh nodes of the native core, joined by in-test radios that hand each frame to the linked node.
 */
// In Robolectric's sandbox, as the app's tests are: the native core keeps the callback vtables of one class loader.
@RunWith(RobolectricTestRunner.class)
public class MeshNodeTest {

    /** Records what its node asks of it and delivers sent frames to the node linked under the peer's name. */
    static class Radio implements BleRadio {
        /**
         * The peer id under which this radio's node appears to the nodes it links to.
         */
        final String name;
        /**
         * Peer name to receiving node, filled by link; a send to a name not present is logged but
         * dropped.
         */
        final Map<String, MeshNode> links = new HashMap<>();
        /**
         * Requests in call order, as "advertise", "scan", "stop", "send <peer>" or "disconnect
         * <peer>".
         */
        final List<String> calls = new ArrayList<>();
        /**
         * When set, send logs the call and then throws this, to simulate a radio error.
         */
        RuntimeException failure;

        Radio(String name) {
            this.name = name;
        }

        @Override
        public void send(String peer, byte[] frame) {
            // Logged before the failure check, so sends() counts failed attempts too.
            calls.add("send " + peer);
            if (failure != null) {
                throw failure;
            }
            MeshNode to = links.get(peer);
            if (to != null) {
                // Delivered under this radio's name, the same name the receiver was given in
                // onPeerConnected.
                to.onPacketReceivedFrom(name, frame);
            }
        }

        @Override
        public void startAdvertising() {
            calls.add("advertise");
        }

        @Override
        public void startScanning() {
            calls.add("scan");
        }

        @Override
        public void stop() {
            calls.add("stop");
        }

        @Override
        public void disconnect(String peer) {
            calls.add("disconnect " + peer);
        }

        /**
         * Counts only the entries logged by send.
         */
        long sends() {
            return calls.stream().filter(c -> c.startsWith("send")).count();
        }
    }

    static void link(MeshNode a, Radio ra, MeshNode b, Radio rb) {
        // Both link maps are filled before either node hears of the connection, so frames sent
        // while a node reacts to onPeerConnected already have a destination.
        ra.links.put(rb.name, b);
        rb.links.put(ra.name, a);
        a.onPeerConnected(rb.name);
        b.onPeerConnected(ra.name);
    }

    static byte[] seed(String s) {
        // Uses the platform default charset; for the ASCII letters used here the bytes match under
        // any common charset.
        return s.getBytes();
    }

    @Test
    public void twoNodesChatBothWays() throws Exception {
        Radio ra = new Radio("A"), rb = new Radio("B");
        MeshNode a = new MeshNode(seed("a"), ra), b = new MeshNode(seed("b"), rb);
        // Construction alone asks the radio to advertise and then scan, and nothing else.
        assertEquals(List.of("advertise", "scan"), ra.calls);
        assertEquals(Reachability.OFFLINE, a.reachability());
        link(a, ra, b, rb);
        assertEquals(1, a.peerCount());
        assertEquals(Reachability.MESH, a.reachability());

        // The last argument is in seconds: 100 becomes the 100_000 ms timestamp checked below. A
        // peer never connected (C) gives false.
        assertTrue(a.sendChat("B", "hi", 100));
        assertTrue(b.sendChat("A", "hey", 101));
        assertFalse(a.sendChat("C", "nobody", 102));
        for (MeshNode node : List.of(a, b)) {
            List<FfiChatMessage> chats = node.chatMessages();
            assertEquals(List.of("hi", "hey"), chats.stream().map(FfiChatMessage::getText).toList());
            // Both nodes hold both messages in send order, and each marks as mine only the one it
            // sent.
            assertEquals(List.of(node == a, node == b), chats.stream().map(FfiChatMessage::getMine).toList());
            assertEquals(100_000L, chats.get(0).getTimestampMs());
        }
        // The message id and nickname travel in the frame, so both ends agree.
        assertEquals(a.chatMessages().get(0).getId(), b.chatMessages().get(0).getId());
        assertEquals(a.chatMessages().get(0).getNickname(), b.chatMessages().get(0).getNickname());

        // After disconnect, B no longer counts as a peer and sends to it fail.
        a.onPeerDisconnected("B");
        assertEquals(0, a.peerCount());
        assertFalse(a.sendChat("B", "gone", 103));
    }

    @Test
    public void paymentIsFramedAcknowledgedRelayedAndWatched() throws Exception {
        Radio ra = new Radio("A"), rb = new Radio("B"), rc = new Radio("C");
        MeshNode a = new MeshNode(seed("a"), ra), b = new MeshNode(seed("b"), rb), c = new MeshNode(seed("c"), rc);
        link(a, ra, b, rb);
        // Forms a chain A-B-C with no direct A-C link, so anything C receives from A goes through
        // B.
        link(b, rb, c, rc);
        SignedTransfer transfer = SignerTest.transfer(new SignerTest.Key(), new SignerTest.Key(), 5000, 10);
        byte[] id = HexFormat.of().parseHex(transfer.getTxHash());
        // Watching before arrival registers the id as PENDING INCOMING on C, while A has no record
        // yet (UNKNOWN).
        c.watchIncoming(id);
        assertEquals(new Settlement(PaymentStatus.PENDING, SettlementDirection.INCOMING), c.settlement(id));
        assertEquals(PaymentStatus.UNKNOWN, a.paymentStatus(id));

        // The returned id equals the transfer's hex txHash decoded to bytes.
        assertArrayEquals(id, a.submitSignedTransfer(transfer));
        assertEquals(PaymentStatus.PENDING, a.paymentStatus(id));
        // The radio's acknowledgement moves A's payment from PENDING to SENT OUTGOING. B keeps no
        // settlement of its own for the payment it relayed, and C's watched entry becomes SENT.
        a.onSendResult("B", true);
        assertEquals(new Settlement(PaymentStatus.SENT, SettlementDirection.OUTGOING), a.settlement(id));
        assertEquals(new RelayStats(1, 1, RelayPosture.FULL, null), b.relayStats());
        assertNull(b.settlement(id));
        assertEquals(new Settlement(PaymentStatus.SENT, SettlementDirection.INCOMING), c.settlement(id));

        SignedTransfer lost = SignerTest.transfer(new SignerTest.Key(), new SignerTest.Key(), 7, 10);
        // submitLocalTx takes the raw signed bytes, and a failed send result marks that payment
        // FAILED.
        byte[] lostId = a.submitLocalTx(HexFormat.of().parseHex(lost.getRawHex()));
        a.onSendResult("B", false);
        assertEquals(PaymentStatus.FAILED, a.paymentStatus(lostId));
    }

    @Test
    public void eachSendTakesItsOwnResult() throws Exception {
        Radio ra = new Radio("A"), rb = new Radio("B");
        MeshNode a = new MeshNode(seed("a"), ra), b = new MeshNode(seed("b"), rb);
        link(a, ra, b, rb);
        // The chat is sent first, so the first result (false) belongs to it and leaves the
        // transfer PENDING. Results are matched to sends in order, one each.
        assertTrue(a.sendChat("B", "lost", 1));
        byte[] id = a.submitSignedTransfer(SignerTest.transfer(new SignerTest.Key(), new SignerTest.Key(), 5, 10));
        a.onSendResult("B", false);
        assertEquals(PaymentStatus.PENDING, a.paymentStatus(id));
        a.onSendResult("B", true);
        assertEquals(PaymentStatus.SENT, a.paymentStatus(id));
    }

    @Test
    public void balanceHistoryAndHeightFollowTheTransfersSeen() throws Exception {
        Radio ra = new Radio("A"), rb = new Radio("B");
        MeshNode a = new MeshNode(seed("a"), ra), b = new MeshNode(seed("b"), rb);
        link(a, ra, b, rb);
        SignerTest.Key payer = new SignerTest.Key(), payee = new SignerTest.Key();
        String payeeKey = HexFormat.of().formatHex(payee.publicKey());
        // Nothing is cached before any transfer or query, so the height and expiry lookups give
        // null.
        assertNull(b.cachedHeadHeight());
        assertNull(b.blocksUntilExpiry(25));

        a.submitSignedTransfer(SignerTest.transfer(payer, payee, 5000, 10));
        // Seeing a transfer does not fill the balance cache; only queryBalance starts tracking a
        // key.
        assertNull(b.cachedBalance(payeeKey));
        b.queryBalance(payeeKey);
        b.queryTxHistory(payeeKey);
        a.submitSignedTransfer(SignerTest.transfer(payer, payee, 1, 11));
        // The balance shows 5000 at height 10, from the transfer seen before the query, and
        // history holds one incoming record whose counterparty is the payer's address.
        assertEquals(new CachedBalance(5000, 10, (byte) 2, null), b.cachedBalance(payeeKey));
        List<FfiTxRecord> history = b.cachedTxHistory(payeeKey);
        assertEquals(1, history.size());
        assertTrue(history.get(0).getIncoming());
        assertEquals(new AppSigner(payer).address(), history.get(0).getCounterparty());

        b.queryBalance(HexFormat.of().formatHex(payer.publicKey()));
        // The payer was never a recipient here, so its cached balance is 0.
        assertEquals(0, b.cachedBalance(HexFormat.of().formatHex(payer.publicKey())).getBalance());
        // The head follows the latest transfer's height, 11, so expiry at 25 is 25 - 11 = 14
        // blocks, and the seconds figure is also 14.
        assertEquals(11, b.cachedHeadHeight().value);
        assertEquals(14, b.blocksUntilExpiry(25).value);
        assertEquals(14, b.secsUntilExpiry(25).value);
    }

    @Test
    public void beaconsSyncBatteryAndShutdown() throws Exception {
        Radio rg = new Radio("G"), rn = new Radio("N"), rx = new Radio("X");
        // Builds a star with gateway G at the centre: N is on MAINNET and X uses the default
        // network.
        MeshNode g = MeshNode.Companion.newGateway(seed("g"), rg, "EUR");
        MeshNode n = MeshNode.Companion.newOnNetwork(seed("n"), rn, NetworkId.MAINNET);
        MeshNode x = new MeshNode(seed("x"), rx);
        link(g, rg, n, rn);
        link(g, rg, x, rx);
        assertEquals(Reachability.GATEWAY, g.reachability());
        assertEquals(Reachability.MESH, n.reachability());
        // Only a beacon tells N of the gateway; the tick stats then show one finished job, of kind
        // 1.
        g.pollBeacon();
        assertEquals(Reachability.GATEWAY, n.reachability());
        FfiTickStats ticks = g.tickStats();
        assertEquals(1, ticks.getJobsFinished());
        assertEquals(1, ticks.getLastKind());

        // At 10% battery and not charging, G conserves and relays none of X's transfer.
        g.setBattery((byte) 10, false);
        assertEquals(RelayPosture.CONSERVING, g.relayStats().getPosture());
        x.submitSignedTransfer(SignerTest.transfer(new SignerTest.Key(), new SignerTest.Key(), 1, 42));
        assertEquals(0, g.relayStats().getPacketsRelayed());
        assertNull(n.cachedHeadHeight());
        // After a sync request and poll, N's head height is 42, the height of X's transfer.
        n.requestSync();
        n.pollSync();
        assertEquals(42, n.cachedHeadHeight().value);

        // With advertising stopped, a beacon poll sends nothing over G's radio.
        g.stopAdvertising();
        long sends = rg.sends();
        g.pollBeacon();
        assertEquals(sends, rg.sends());
        // Shutdown disconnects from G and stops the radio, leaving N OFFLINE.
        n.shutdown();
        assertTrue(rn.calls.containsAll(List.of("disconnect G", "stop")));
        assertEquals(Reachability.OFFLINE, n.reachability());
        assertSame(UniffiLib.INSTANCE.getCleaner(), UniffiLib.getSharedCleaner());
    }
}
