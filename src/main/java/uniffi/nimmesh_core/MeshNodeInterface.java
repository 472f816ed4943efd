/*
 * Declares the calls a mesh node takes. There are queries that return snapshots such as balances,
 * swaps, expiry and stats, and these may throw InternalException. There are also notifications and
 * commands that return nothing or a plain value. The radio side feeds in peers, frames and send
 * results through the on-prefixed methods.
 */
package uniffi.nimmesh_core;

import java.util.List;

import unnamed.OptionalUInt;

/**
 * What a mesh node offers; MeshNode implements it over the native node.
 */
public interface MeshNodeInterface {
    List<FfiSwapMatch> activeSwaps() throws InternalException;

    TransferIntent anchoredIntent(String txId, long cadence) throws InternalException;

    OptionalUInt blocksUntilExpiry(int height) throws InternalException;

    CachedBalance cachedBalance(String pubkeyHex) throws InternalException;

    OptionalUInt cachedHeadHeight() throws InternalException;

    List<FfiTxRecord> cachedTxHistory(String pubkeyHex) throws InternalException;

    List<FfiChatMessage> chatMessages() throws InternalException;

    FfiIntentMetrics discoveryMetrics() throws InternalException;

    void onPacketReceived(byte[] packet);

    /**
     * BleMeshRadio calls this with the peer's device address and the frame that peer sent.
     */
    void onPacketReceivedFrom(String peer, byte[] packet);

    void onPeerConnected(String peerId);

    void onPeerDisconnected(String peerId);

    /**
     * BleMeshRadio passes false when neither its central nor its peripheral role could start the
     * send.
     */
    void onSendResult(String peerId, boolean success);

    PaymentStatus paymentStatus(byte[] rail) throws InternalException;

    int peerCount();

    void pollBeacon();

    void pollSwapFast();

    void pollSync();

    void queryBalance(String pubkeyHex);

    void queryTxHistory(String pubkeyHex);

    Reachability reachability() throws InternalException;

    RelayStats relayStats() throws InternalException;

    void requestSync();

    OptionalUInt secsUntilExpiry(int expiryHeight) throws InternalException;

    boolean sendChat(String peerId, String text, long nowSecs);

    void setBattery(byte batteryFraction, boolean isCharging);

    Settlement settlement(byte[] swapId) throws InternalException;

    /**
     * MainActivity calls this before destroy when its screen is destroyed.
     */
    void shutdown();

    void stopAdvertising();

    byte[] submitLocalTx(byte[] signedTx) throws InternalException;

    byte[] submitSignedTransfer(SignedTransfer transfer) throws InternalException;

    FfiTickStats tickStats() throws InternalException;

    void watchIncoming(byte[] tx);
}
