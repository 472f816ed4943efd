/*
 * Checks the byte layouts of the binding converters by writing values into a buffer sized by
 * allocationSize and reading them back. written allocates exactly the reported size, so a write
 * longer than that overflows the buffer and fails the test. Tests cover enum tags, optionals,
 * sequences, error variants, unsigned widths and whole records, each with its rejected tags where
 * one applies.
 */
package uniffi.nimmesh_core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.List;

import org.junit.Test;

import unnamed.UIntValue;

/**
 * The byte layouts that every binding call rests on, through read and write on a plain buffer.
 */
public class ConverterTest {

    private static <T> ByteBuffer written(FfiConverter<T, ?> converter, T value) {
        // A write that passes the reported size throws BufferOverflowException, so every round
        // trip also checks allocationSize.
        ByteBuffer buf = ByteBuffer.allocate((int) converter.allocationSize(value));
        converter.write(value, buf);
        // flip sets the limit to the written length and rewinds, so reads start at the first byte.
        return buf.flip();
    }

    private static byte[] bytes(ByteBuffer buf) {
        byte[] out = new byte[buf.remaining()];
        // Reading through a duplicate leaves the buffer's own position where it was.
        buf.duplicate().get(out);
        return out;
    }

    @Test
    public void enumTagsAreOneBasedAndABadTagFails() {
        // MAINNET is written as tag 1, not 0.
        assertEquals(1, written(FfiConverterTypeNetworkId.INSTANCE, NetworkId.MAINNET).getInt());
        // putInt at index 0 leaves the position at 0, so read sees the tag 4, which must be
        // CRITICAL.
        assertEquals(BackupUrgency.CRITICAL, FfiConverterTypeBackupUrgency.INSTANCE.read(ByteBuffer.allocate(4).putInt(0, 4)));
        // An all-zero buffer holds tag 0, which no enum uses.
        assertThrows(RuntimeException.class, () -> FfiConverterTypeNetworkId.INSTANCE.read(ByteBuffer.allocate(4)));
        // One past the last constant's tag is also rejected.
        assertThrows(RuntimeException.class,
                () -> FfiConverterTypeReachability.INSTANCE.read(ByteBuffer.allocate(4).putInt(0, Reachability.values().length + 1)));
    }

    @Test
    public void optionalsArePresenceByteThenValue() {
        assertArrayEquals(new byte[] {0}, bytes(written(FfiConverterOptionalString.INSTANCE, null)));
        // A present "hi" is 1, then the big-endian length 2 in four bytes, then the two UTF-8
        // bytes.
        assertArrayEquals(new byte[] {1, 0, 0, 0, 2, 'h', 'i'}, bytes(written(FfiConverterOptionalString.INSTANCE, "hi")));
        ByteBuffer uint = written(FfiConverterOptionalUInt.INSTANCE, new UIntValue(-1));
        // -1 is the unsigned value 4294967295: one presence byte plus four value bytes makes five,
        // and the bits read back as -1.
        assertEquals(5, uint.remaining());
        assertEquals(-1, FfiConverterOptionalUInt.INSTANCE.read(uint).value);
        assertNull(FfiConverterOptionalTypeTransferIntent.INSTANCE.read(ByteBuffer.wrap(new byte[] {0})));
    }

    @Test
    public void sequencesAreCountThenElements() throws Exception {
        List<FfiNimLock> locks = List.of(new FfiNimLock("c1", 5L, 9L, "f1", null), new FfiNimLock("c2", 6L, 10L, "f2", null));
        ByteBuffer buf = written(FfiConverterSequenceTypeFfiNimLock.INSTANCE, locks);
        // The count comes first as a four-byte int: 2 for two locks.
        assertEquals(2, buf.getInt(0));
        assertEquals(locks, FfiConverterSequenceTypeFfiNimLock.INSTANCE.read(buf));
        // A count of 0 reads as an empty list.
        assertEquals(List.of(), FfiConverterSequenceTypeFfiTxRecord.INSTANCE.read(ByteBuffer.allocate(4)));
    }

    @Test
    public void errorVariantsCarryTheirReasonAndABadTagFails() {
        ByteBuffer buf = written(FfiConverterTypeSignError.INSTANCE, new SignException.BadAddress("not NQ"));
        // BadAddress is written with tag 1, followed by its reason.
        assertEquals(1, buf.getInt(0));
        SignException read = FfiConverterTypeSignError.INSTANCE.read(buf);
        assertTrue(read instanceof SignException.BadAddress);
        // The message names the field: "reason=not NQ".
        assertEquals("reason=not NQ", read.getMessage());
        ByteBuffer unsupported = written(FfiConverterTypeLiveSwapFfiError.INSTANCE, new LiveSwapFfiException.Unsupported());
        // A variant with no fields is just its four-byte tag.
        assertEquals(4, unsupported.remaining());
        assertTrue(FfiConverterTypeLiveSwapFfiError.INSTANCE.read(unsupported) instanceof LiveSwapFfiException.Unsupported);
        // Tag 2 with four zero bytes after it reads as Gateway.
        assertTrue(FfiConverterTypeParticipantInitError.INSTANCE.read(ByteBuffer.allocate(8).putInt(0, 2)) instanceof ParticipantInitException.Gateway);
        // An unknown error tag fails with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> FfiConverterTypeSignError.INSTANCE.read(ByteBuffer.allocate(4).putInt(0, 4)));
    }

    @Test
    public void unsignedValuesPastTheSignedRangeKeepTheirBits() {
        TransferIntent intent = FfiConverterTypeTransferIntent.INSTANCE.read(
                written(FfiConverterTypeTransferIntent.INSTANCE, new TransferIntent("NQ07", -2L, -1294967296, NetworkId.TESTNET, null)));
        // -2L read as unsigned 64-bit is 2^64 - 2 = 18446744073709551614, and toString must print
        // that, not -2.
        assertEquals("18446744073709551614", intent.toString().replaceAll(".*value=(\\d+).*", "$1"));
        // -1294967296 as unsigned 32-bit is 4294967296 - 1294967296 = 3000000000, and the bits
        // survive the round trip.
        assertEquals(3000000000L, Integer.toUnsignedLong(intent.getValidityStartHeight()));
    }

    @Test
    public void recordsRoundTrip() {
        // The phase is the second constant, so a tag other than 1 is round-tripped too.
        FfiSwapMatch match = new FfiSwapMatch("s1", FfiSwapPhase.values()[1], "ok", 2, 1000L, 1250L, 250L, null);
        assertEquals(match, FfiConverterTypeFfiSwapMatch.INSTANCE.read(written(FfiConverterTypeFfiSwapMatch.INSTANCE, match)));
        FfiRefundOutcome locked = new FfiRefundOutcome.StillLocked(77L, null);
        // A sealed variant must come back as the same variant with equal fields.
        assertEquals(locked, FfiConverterTypeFfiRefundOutcome.INSTANCE.read(written(FfiConverterTypeFfiRefundOutcome.INSTANCE, locked)));
        PaymentRequest request = new PaymentRequest("NQ07", 5L, null, null);
        assertEquals(request, FfiConverterTypePaymentRequest.INSTANCE.read(written(FfiConverterTypePaymentRequest.INSTANCE, request)));
        FfiLiveInitiatorConfig config = SwapTest.initiator(1_000_000);
        assertEquals(config, FfiConverterTypeFfiLiveInitiatorConfig.INSTANCE.read(written(FfiConverterTypeFfiLiveInitiatorConfig.INSTANCE, config)));
    }
}
