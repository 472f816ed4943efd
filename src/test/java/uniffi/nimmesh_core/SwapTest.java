/*
 * Runs swaps between MeshNode instances linked with MeshNodeTest's Radio. An initiator and a
 * responder advance a live swap by alternating fast polls, the lock the initiator funds lands in a
 * LiveLockBook, and NimHtlcRefunder resolves that lock. Two swap participants with opposite
 * standing intents find each other through beacons. The builders give fixed configs whose fill
 * bytes keep keys distinct, and each factory is checked to reject bad input with its declared
 * exception.
 */
package uniffi.nimmesh_core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uniffi.nimmesh_core.MeshNodeTest.Radio;

/**
 * Swaps through the native core: live NIM/USDC swaps with their locks and refunds, and standing
 * intents matched over the mesh.
 */
// In Robolectric's sandbox, as the app's tests are: the native core keeps the callback vtables of one class loader.
@RunWith(RobolectricTestRunner.class)
public class SwapTest {
    /**
     * A 20-byte hex address used as the HTLC contract on both sides.
     */
    private static final String HTLC = "0x" + "ab".repeat(20);

    /**
     * Returns n bytes that all hold fill, so different fills give different keys and secrets.
     */
    static byte[] bytes(int n, int fill) {
        byte[] b = new byte[n];
        java.util.Arrays.fill(b, (byte) fill);
        return b;
    }

    /**
     * The first argument is the amount of NIM the initiator locks; 0 is refused as BadInput.
     */
    static FfiLiveInitiatorConfig initiator(long nim) {
        return new FfiLiveInitiatorConfig(nim, 2_000_000, 500, bytes(32, 1), bytes(20, 2), bytes(32, 3),
                "https://nim.example", "https://amoy.example", HTLC, 10, 20, null);
    }

    static FfiLiveResponderConfig responder() {
        return new FfiLiveResponderConfig(2_000_000, 1_000_000, 500, bytes(32, 4), bytes(32, 5),
                "https://nim.example", "https://amoy.example", HTLC, HTLC, 10, 20, null);
    }

    static FfiParticipantConfig participant(FfiIntentAsset gives, FfiIntentAsset wants, int maxSwaps) {
        // The final 32 bytes are filled with the given asset's ordinal, so two participants that
        // give different assets hold different values there.
        return new FfiParticipantConfig(bytes(33, 2), "bc1q".getBytes(), maxSwaps, 10, 20,
                new FfiStandingIntent(gives, wants, 1_000_000, 30_000, 900, 500_000, 2_000_000, null), bytes(32, gives.ordinal()), null);
    }

    @Test
    public void liveSwapFundsItsLockAndTheRefunderResolvesIt() throws Exception {
        Radio ri = new Radio("I"), rr = new Radio("R");
        LiveLockBook book = new LiveLockBook();
        MeshNode init = MeshNode.Companion.newLiveSwapInitiator(MeshNodeTest.seed("i"), ri, new SignerTest.Key(), book, initiator(1_000_000), null);
        MeshNode resp = MeshNode.Companion.newLiveSwapResponder(MeshNodeTest.seed("r"), rr, responder(), "USD");
        MeshNodeTest.link(init, ri, resp, rr);
        // Linking alone proposes the swap: both nodes list it as PROPOSED under the same id.
        FfiSwapMatch swap = init.activeSwaps().get(0);
        assertEquals(FfiSwapPhase.PROPOSED, swap.getPhase());
        assertEquals(swap.getSwapId(), resp.activeSwaps().get(0).getSwapId());
        // Only the initiator gets a funding intent, for its full 1_000_000 amount, and no lock is
        // booked before polling.
        TransferIntent funding = init.anchoredIntent(swap.getSwapId(), 10);
        assertEquals(1_000_000, funding.getValue());
        assertNull(resp.anchoredIntent(swap.getSwapId(), 10));
        assertTrue(book.locks().isEmpty());

        // A responder poll before the initiator has polled leaves the swap PROPOSED. After the
        // initiator's poll, the responder's next poll sees it funded, having verified twice.
        resp.pollSwapFast();
        assertEquals(FfiSwapPhase.PROPOSED, resp.activeSwaps().get(0).getPhase());
        init.pollSwapFast();
        resp.pollSwapFast();
        assertEquals(FfiSwapPhase.INITIATOR_FUNDED, init.activeSwaps().get(0).getPhase());
        assertEquals(FfiSwapPhase.INITIATOR_FUNDED, resp.activeSwaps().get(0).getPhase());
        assertEquals(2, resp.activeSwaps().get(0).getVerifyAttempts());

        List<FfiNimLock> locks = book.locks();
        assertEquals(1, locks.size());
        FfiNimLock lock = locks.get(0);
        // The booked lock pays the funding intent's recipient the funded value.
        assertEquals(funding.getRecipient(), lock.getContract());
        assertEquals(1_000_000, lock.getValue());
        NimHtlcRefunder refunder = new NimHtlcRefunder(100, bytes(32, 9));
        // Before its timeout the refunder only reports StillLocked, carrying the lock's timeout.
        assertEquals(new FfiRefundOutcome.StillLocked(lock.getTimeoutMs(), null), refunder.refund(lock));
        // A copy with 1 in place of the lock's timeout. It gets refunded with a 64-hex hash, and
        // asking again gives AlreadyResolved, so the refunder remembers what it has resolved.
        FfiNimLock timedOut = new FfiNimLock(lock.getContract(), lock.getValue(), 1, lock.getFundingTxHash(), null);
        FfiRefundOutcome refunded = refunder.refund(timedOut);
        assertEquals(64, ((FfiRefundOutcome.Refunded) refunded).getTxHash().length());
        assertEquals(FfiRefundOutcome.AlreadyResolved.INSTANCE, refunder.refund(timedOut));
    }

    @Test
    public void swapMatchTimesItsFirstCheckAndVerdict() throws Exception {
        Radio ri = new Radio("I"), rr = new Radio("R");
        MeshNode init = MeshNode.Companion.newLiveSwapInitiator(MeshNodeTest.seed("i"), ri, new SignerTest.Key(), new LiveLockBook(), initiator(1_000_000), null);
        MeshNode resp = MeshNode.Companion.newLiveSwapResponder(MeshNodeTest.seed("r"), rr, responder(), "USD");
        MeshNodeTest.link(init, ri, resp, rr);
        resp.pollSwapFast();
        // The time of the first check is set by the first responder poll and kept by later polls.
        long firstCheck = resp.activeSwaps().get(0).getVerifyAtMs();
        Thread.sleep(20);
        init.pollSwapFast();
        resp.pollSwapFast();
        FfiSwapMatch swap = resp.activeSwaps().get(0);
        assertEquals(FfiSwapPhase.INITIATOR_FUNDED, swap.getPhase());
        assertEquals(firstCheck, swap.getVerifyAtMs());
        // Settlement time is counted from the swap's start, so it must cover at least the 20 ms
        // slept after the first check.
        assertTrue(swap.getSettledInMs() >= firstCheck + 20 - swap.getStartedAtMs());
    }

    @Test
    public void standingIntentsMatchOverBeacons() throws Exception {
        Radio r1 = new Radio("P1"), r2 = new Radio("P2");
        // P1 gives NIM for BTC and P2 the reverse, each limited to one swap, and P2 names EUR as
        // its currency.
        MeshNode p1 = MeshNode.Companion.newSwapParticipant(MeshNodeTest.seed("p1"), r1, participant(FfiIntentAsset.NIM, FfiIntentAsset.BTC, 1), null);
        MeshNode p2 = MeshNode.Companion.newSwapParticipant(MeshNodeTest.seed("p2"), r2, participant(FfiIntentAsset.BTC, FfiIntentAsset.NIM, 1), "EUR");
        MeshNodeTest.link(p1, r1, p2, r2);
        // P1 beacons twice and P2 once. P1 then counts one match and two readvertisements, and
        // both hold the same swap.
        p1.pollBeacon();
        p1.pollBeacon();
        p2.pollBeacon();
        assertEquals(new FfiIntentMetrics(2, 1, 1, 0, 0, 0, 1, null), p2.discoveryMetrics());
        assertEquals(1, p1.discoveryMetrics().getMatched());
        assertEquals(2, p1.discoveryMetrics().getReadvertised());
        assertEquals(p1.activeSwaps().get(0).getSwapId(), p2.activeSwaps().get(0).getSwapId());
        // The NIM-giving side gets a funding intent for 1_000_000, the amount in its standing
        // intent; the BTC-giving side gets none.
        assertEquals(1_000_000, p1.anchoredIntent(p1.activeSwaps().get(0).getSwapId(), 0).getValue());
        assertNull(p2.anchoredIntent(p2.activeSwaps().get(0).getSwapId(), 0));
    }

    @Test
    public void badConfigsRaiseTheDeclaredErrors() {
        Radio radio = new Radio("X");
        FfiParticipantConfig shortKey = participant(FfiIntentAsset.NIM, FfiIntentAsset.BTC, 1);
        // A 5-byte BTC key is refused as BadInput.
        shortKey.setBtcPubkey(new byte[5]);
        assertThrows(ParticipantInitException.BadInput.class,
                () -> MeshNode.Companion.newSwapParticipant(MeshNodeTest.seed("x"), radio, shortKey, null));
        // The unrecognised currency "euro" is refused: as a Gateway error for a participant, and
        // as Unsupported for a mainnet gateway.
        assertThrows(ParticipantInitException.Gateway.class,
                () -> MeshNode.Companion.newSwapParticipant(MeshNodeTest.seed("x"), radio, participant(FfiIntentAsset.NIM, FfiIntentAsset.BTC, 1), "euro"));
        assertThrows(GatewayInitException.Unsupported.class, () -> MeshNode.Companion.newGatewayMainnet(MeshNodeTest.seed("x"), radio, "euro"));
        assertThrows(LiveSwapFfiException.BadInput.class,
                () -> MeshNode.Companion.newLiveSwapInitiator(MeshNodeTest.seed("x"), radio, new SignerTest.Key(), new LiveLockBook(), initiator(0), null));
        // The mainnet responder is refused with exactly the reason from mainnetSwapReason.
        LiveSwapFfiException.Refused refused = assertThrows(LiveSwapFfiException.Refused.class,
                () -> MeshNode.Companion.newLiveSwapResponderMainnet(MeshNodeTest.seed("x"), radio, responder(), null));
        assertEquals(Nimmesh_coreKt.mainnetSwapReason(), refused.getReason());
        // No factory reached the radio, so every check ran before advertising or scanning began.
        assertTrue(radio.calls.isEmpty());
    }
}
