/*
 * Operations on a radio: send a byte frame to a peer named by a string, start advertising or
 * scanning, stop, and disconnect a peer.
 */
package uniffi.nimmesh_core;

public interface BleRadio {
    Companion COMPANION = Companion.$$INSTANCE;

    void send(String peer, byte[] frame);

    void startAdvertising();

    void startScanning();

    void stop();

    void disconnect(String peer);

    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
