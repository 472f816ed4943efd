/*
 * Contract for a signer that reports an address string and signs a transfer intent, the latter
 * declared to throw InternalException.
 */
package uniffi.nimmesh_core;

public interface AppSignerInterface {
    Companion COMPANION = Companion.$$INSTANCE;

    String address();

    SignedTransfer signTransfer(TransferIntent intent) throws InternalException;

    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
