/*
 * Tests AppSigner over an in-test Ed25519 key, transaction verification, and delegated signing
 * where the native core calls back into a Java signer. Key implements EnclaveKey with the JDK's
 * Ed25519. Its failure field makes signContent throw, which the core reports as BadKeyMaterial.
 * transfer() is the shared helper other test classes use to get a properly signed testnet transfer
 * between two fresh keys.
 */
package uniffi.nimmesh_core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app signer and the signers called back from the native core.
 */
// In Robolectric's sandbox, as the app's tests are: the native core keeps the callback vtables of one class loader.
@RunWith(RobolectricTestRunner.class)
public class SignerTest {

    /** An Ed25519 key held in the test, as the app holds its enclave key. */
    static final class Key implements EnclaveKey {
        /**
         * Generated per instance, so every Key has its own address.
         */
        final KeyPair pair;
        /**
         * When set, signContent throws it in place of signing, standing in for a locked key store.
         */
        RuntimeException failure;

        Key() {
            try {
                // Ed25519 comes with the JDK's own security provider; the checked exception is
                // rethrown unchecked so the constructor declares nothing.
                pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public byte[] publicKey() {
            byte[] encoded = pair.getPublic().getEncoded();
            // getEncoded gives the X.509 SubjectPublicKeyInfo form, whose last 32 bytes are the
            // raw Ed25519 public key.
            return Arrays.copyOfRange(encoded, encoded.length - 32, encoded.length);
        }

        @Override
        public byte[] signContent(byte[] content) {
            if (failure != null) {
                throw failure;
            }
            try {
                Signature signature = Signature.getInstance("Ed25519");
                signature.initSign(pair.getPrivate());
                signature.update(content);
                // Returns the 64-byte Ed25519 signature over the content exactly as given.
                return signature.sign();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Signs a testnet transfer of value from one key to the other key's address, with height as
     * the validity start height.
     */
    static SignedTransfer transfer(Key from, Key to, long value, int height) throws InternalException {
        return new AppSigner(from).signTransfer(new TransferIntent(new AppSigner(to).address(), value, height, NetworkId.TESTNET, null));
    }

    @Test
    public void addressComesFromTheKeysPublicKey() {
        Key key = new Key();
        String address = new AppSigner(key).address();
        // NQ and two check digits, then eight groups of four characters from digits and letters
        // without I, O, W and Z.
        assertTrue(address, address.matches("NQ\\d\\d( [0-9A-HJ-NP-VXY]{4}){8}"));
        assertEquals(address, new AppSigner(key).address());
        assertNotEquals(address, new AppSigner(new Key()).address());
    }

    @Test
    public void signedTransferVerifiesUntilAByteChanges() throws Exception {
        SignedTransfer signed = transfer(new Key(), new Key(), 100_000, 7);
        assertTrue(Nimmesh_coreKt.verifySignedTxHex(signed.getRawHex()));
        // The hash is 32 bytes as 64 hex digits, and the end of validity lies past its start.
        assertEquals(64, signed.getTxHash().length());
        assertEquals(7, signed.getValidityStartHeight());
        assertTrue(signed.getValidUntilHeight() > 7);

        char[] raw = signed.getRawHex().toCharArray();
        // Hex character 80 falls in byte 40; it becomes '1' if it was '0' and '0' otherwise, so
        // the byte always changes.
        raw[80] = raw[80] == '0' ? '1' : '0';
        assertFalse(Nimmesh_coreKt.verifySignedTxHex(new String(raw)));
        assertFalse(Nimmesh_coreKt.verifySignedTxHex("not hex"));
    }

    @Test
    public void badRecipientAndFailingKeyRaiseSignErrors() {
        Key key = new Key();
        AppSigner signer = new AppSigner(key);
        SignException.BadAddress bad = assertThrows(SignException.BadAddress.class,
                () -> signer.signTransfer(new TransferIntent("DE89 3704 0044 0532 0130 00", 1, 1, NetworkId.MAINNET, null)));
        assertTrue(bad.getReason().contains("NQ"));
        assertThrows(SignException.BadAddress.class,
                () -> signer.signTransfer(new TransferIntent(signer.address() + " 0", 1, 1, NetworkId.MAINNET, null)));

        key.failure = new IllegalStateException("enclave locked");
        // The key's exception reaches the caller as BadKeyMaterial, with its message kept in the
        // reason.
        SignException.BadKeyMaterial locked = assertThrows(SignException.BadKeyMaterial.class,
                () -> signer.signTransfer(new TransferIntent(signer.address(), 1, 1, NetworkId.MAINNET, null)));
        assertTrue(locked.getReason().contains("enclave locked"));
    }

    @Test
    public void mistypedAddressFailsItsCheckDigits() throws Exception {
        // Differs from the valid address used elsewhere only in its last character, so the check
        // digits no longer match, and both the signer and the URI parser reject it.
        String typo = "NQ07 0000 0000 0000 0000 0000 0000 0000 0001";
        assertThrows(SignException.BadAddress.class,
                () -> new AppSigner(new Key()).signTransfer(new TransferIntent(typo, 1, 1, NetworkId.TESTNET, null)));
        assertNull(Nimmesh_coreKt.parseRequestUri("nimiq:" + typo.replace(" ", "")));
    }

    @Test
    public void delegatedSignerIsCalledBackWithItsResultOrError() throws Exception {
        TransferIntent intent = new TransferIntent("NQ07 0000 0000 0000 0000 0000 0000 0000 0000", 5, 1, NetworkId.TESTNET, null);
        SignedTransfer answer = new SignedTransfer("00", "11", 1, 2, null);
        // Answers only for the exact intent passed, so a wrong or changed intent crossing the
        // boundary would give null.
        DelegatedSigner ok = i -> i.equals(intent) ? answer : null;
        DelegatedSigner refusing = i -> {
            // Inferring T as RuntimeException lets the lambda throw SignException.Delegated
            // without a throws clause.
            throw SignerTest.<RuntimeException>sneaky(new SignException.Delegated("user declined"));
        };
        // try-with-resources closes the native handle at the end of each block.
        try (DelegatedSignerImpl native_ = delegated(ok)) {
            assertEquals(answer, native_.signTransferDelegated(intent));
        }
        try (DelegatedSignerImpl native_ = delegated(refusing)) {
            // The callback's exception crosses into the native core and back, arriving with the
            // same type and reason.
            SignException.Delegated e = assertThrows(SignException.Delegated.class, () -> native_.signTransferDelegated(intent));
            assertEquals("user declined", e.getReason());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable e) throws T {
        // The cast is erased at runtime, so e is thrown unchanged whatever its type.
        throw (T) e;
    }

    private static DelegatedSignerImpl delegated(DelegatedSigner signer) {
        // Lowers the Java signer to the binding's handle and wraps it in DelegatedSignerImpl, so
        // each call goes into the native core and back out to the lambda.
        return new DelegatedSignerImpl(UniffiWithHandle.INSTANCE, FfiConverterTypeDelegatedSigner.INSTANCE.lower(signer));
    }
}
