/*
 * Calls the native core's free functions through the generated Nimmesh_coreKt facade, and checks
 * object lifetimes and how exceptions raised in Java callbacks come back out of native calls. Each
 * test stands alone. MeshNodeTest.Radio, SignerTest.Key and SwapTest.bytes supply the callbacks
 * and fixed inputs. The assertions pin the binding's contract: values survive a round trip,
 * unparseable input gives null, bad input throws the declared exception subclass, and calls on a
 * closed object throw IllegalStateException.
 */
package uniffi.nimmesh_core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uniffi.nimmesh_core.MeshNodeTest.Radio;

/**
 * The native core's free functions, its load check, and the binding's error paths.
 */
// In Robolectric's sandbox, as the app's tests are: the native core keeps the callback vtables of one class loader.
@RunWith(RobolectricTestRunner.class)
public class CoreFunctionsTest {
    /**
     * Kept in its spaced form; the u64 test strips the spaces to build a raw URI by hand.
     */
    private static final String ADDRESS = "NQ07 0000 0000 0000 0000 0000 0000 0000 0000";

    @Test
    public void libraryPassesTheContractAndChecksumCheck() {
        // The test passes only if initialization returns without throwing, and a non-empty version
        // string shows that a call reached the library afterwards.
        Nimmesh_coreKt.uniffiEnsureInitialized();
        assertFalse(Nimmesh_coreKt.coreVersion().isEmpty());
    }

    @Test
    public void requestUrisRoundTripAndMalformedOnesParseToNull() throws Exception {
        // The memo has a space, a slash and a non-ASCII letter, so the round trip shows that
        // escaping in the URI is undone exactly on parse.
        String uri = Nimmesh_coreKt.buildRequestUri(ADDRESS, 12_345, "order 7/ä");
        assertEquals(new PaymentRequest(ADDRESS, 12_345, "order 7/ä", null), Nimmesh_coreKt.parseRequestUri(uri));
        assertEquals(new PaymentRequest(ADDRESS, 5, null, null),
                Nimmesh_coreKt.parseRequestUri(Nimmesh_coreKt.buildRequestUri(ADDRESS, 5, null)));
        // A too-short address makes the builder return null rather than throw.
        assertNull(Nimmesh_coreKt.buildRequestUri("NQ12", 5, null));
        // These are an empty string, a wrong scheme, a truncated address, an amount made
        // non-numeric by an inserted x, and a trailing percent escape whose second character is
        // not hex. Each is passed as the assertion message so a failure names its input.
        for (String bad : new String[] {"", "bitcoin:" + ADDRESS, "nimiq:NQ07", uri.replace("amount=", "amount=x"), uri + "%G1"}) {
            assertNull(bad, Nimmesh_coreKt.parseRequestUri(bad));
        }
    }

    @Test
    public void requestUriAmountsSpanAllOfU64() throws Exception {
        // As an unsigned u64, -1L is 2^64-1, the top of the range; 10^18+1 lies above 2^53, so a
        // trip through a double would lose the final 1.
        for (long luna : new long[] {1_000_000_000_000_001L, -1L}) {
            assertEquals(luna, Nimmesh_coreKt.parseRequestUri(Nimmesh_coreKt.buildRequestUri(ADDRESS, luna, null)).getAmountLuna());
        }
        // 18446744073709551616 is 2^64, one past the u64 maximum, so parsing must give null rather
        // than wrap to 0.
        assertNull(Nimmesh_coreKt.parseRequestUri("nimiq:" + ADDRESS.replace(" ", "") + "?amount=18446744073709551616"));
    }

    @Test
    public void backupUrgencyRisesWithBalanceAndDays() throws Exception {
        // With the first flag false and a zero balance there is no urgency; with the flag true,
        // even a balance of 2^40 stays NONE.
        assertEquals(BackupUrgency.NONE, Nimmesh_coreKt.backupUrgency(new BackupState(false, 0, 30, null)));
        assertEquals(BackupUrgency.NONE, Nimmesh_coreKt.backupUrgency(new BackupState(true, 1L << 40, 30, null)));
        // With a balance of 1, urgency is GENTLE at 0 days and IMPORTANT at 7 days; at 7 days a
        // balance of 2^40 raises it to CRITICAL.
        assertEquals(BackupUrgency.GENTLE, Nimmesh_coreKt.backupUrgency(new BackupState(false, 1, 0, null)));
        assertEquals(BackupUrgency.IMPORTANT, Nimmesh_coreKt.backupUrgency(new BackupState(false, 1, 7, null)));
        assertEquals(BackupUrgency.CRITICAL, Nimmesh_coreKt.backupUrgency(new BackupState(false, 1L << 40, 7, null)));
    }

    @Test
    public void bytesNetworksAndEvmAddresses() throws Exception {
        assertArrayEquals(new byte[] {1, 2, 3}, Nimmesh_coreKt.echoBytes(new byte[] {1, 2, 3}));
        // Two 32-byte draws match with chance 2^-256, so inequality is a reliable check that each
        // draw is fresh.
        byte[] seed = Nimmesh_coreKt.drawSwapSeed();
        assertEquals(32, seed.length);
        assertFalse(java.util.Arrays.equals(seed, Nimmesh_coreKt.drawSwapSeed()));
        assertEquals(NetworkId.TESTNET, Nimmesh_coreKt.defaultNetwork());
        // The two networks need distinct wire ids, and only TESTNET reports itself loop safe.
        assertNotEquals(Nimmesh_coreKt.networkWireId(NetworkId.MAINNET), Nimmesh_coreKt.networkWireId(NetworkId.TESTNET));
        assertTrue(Nimmesh_coreKt.networkIsLoopSafe(NetworkId.TESTNET));
        assertFalse(Nimmesh_coreKt.networkIsLoopSafe(NetworkId.MAINNET));
        assertFalse(Nimmesh_coreKt.mainnetSwapArmed());

        byte[] secret = SwapTest.bytes(32, 7);
        String from = Nimmesh_coreKt.evmAddressForSecret(secret);
        // The address is lower-case 0x plus 40 hex digits (20 bytes), and it changes when the
        // secret's fill byte goes from 7 to 8.
        assertTrue(from, from.matches("0x[0-9a-f]{40}"));
        assertNotEquals(from, Nimmesh_coreKt.evmAddressForSecret(SwapTest.bytes(32, 8)));
        // The recipient is 20 bytes in hex; the result echoes the sender derived from the same
        // secret and the amount in micro units, with a 32-byte hash as 64 hex digits.
        FfiUsdcSendResult sent = Nimmesh_coreKt.sendUsdcMainnet(new FfiUsdcSendConfig(secret, "0x" + "12".repeat(20), 2_500_000, "https://rpc.example", null));
        assertEquals(from, sent.getFromAddress());
        assertEquals(2_500_000, sent.getAmountMicro());
        assertTrue(sent.getTxHash().matches("0x[0-9a-f]{64}"));
        // A 3-byte secret and a one-byte recipient are both refused as BadInput.
        assertThrows(LiveSwapFfiException.BadInput.class, () -> Nimmesh_coreKt.evmAddressForSecret(new byte[3]));
        assertThrows(LiveSwapFfiException.BadInput.class,
                () -> Nimmesh_coreKt.sendUsdcMainnet(new FfiUsdcSendConfig(secret, "0x12", 1, "https://rpc.example", null)));
    }

    @Test
    public void destroyedObjectsRefuseCalls() {
        MeshNode node = new MeshNode("d".getBytes(), new Radio("D"));
        // After destroy() or close(), calls throw IllegalStateException instead of reaching the
        // freed native object.
        node.destroy();
        assertThrows(IllegalStateException.class, node::peerCount);
        AppSigner signer = new AppSigner(new SignerTest.Key());
        signer.close();
        assertThrows(IllegalStateException.class, signer::address);
    }

    @Test
    public void aThrowingCallbackBecomesTheCallsError() throws Exception {
        Radio radio = new Radio("A");
        MeshNode node = new MeshNode("a".getBytes(), radio);
        // The node must know B as a peer, or sendChat would return false without calling the
        // radio.
        node.onPeerConnected("B");
        // Radio.send now throws, and the native call must report it as an InternalException
        // carrying the callback's message, with no chat stored.
        radio.failure = new IllegalStateException("radio off");
        InternalException e = assertThrows(InternalException.class, () -> node.sendChat("B", "hi", 1));
        assertTrue(e.getMessage(), e.getMessage().contains("radio off"));
        assertTrue(node.chatMessages().isEmpty());

        // Node construction calls startAdvertising then startScanning, so a throw from
        // startScanning makes the factory fail with InternalException.
        Radio dead = new Radio("C") {
            @Override
            public void startScanning() {
                throw new IllegalStateException("no bluetooth");
            }
        };
        assertThrows(InternalException.class, () -> MeshNode.Companion.newOnNetwork("c".getBytes(), dead, NetworkId.TESTNET));
    }
}
