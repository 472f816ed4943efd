/*
 * Single-method contract that turns a transfer intent into a signed transfer and may throw
 * InternalException.
 */
package uniffi.nimmesh_core;

public interface DelegatedSigner {
    Companion COMPANION = Companion.$$INSTANCE;

    SignedTransfer signTransferDelegated(TransferIntent intent) throws InternalException;

    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
