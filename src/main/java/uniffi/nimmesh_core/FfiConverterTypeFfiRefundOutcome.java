/*
 * Serializes a three-case refund result to and from a byte buffer: a 4-byte tag (1, 2 or 3) picks
 * the case, and only that case's payload follows it. Refunded carries a transaction hash string,
 * AlreadyResolved carries nothing, and StillLocked carries an unsigned long. read, allocationSize
 * and write must agree on the tag numbers and the payload order, so a value written here reads
 * back as the same case. The converter holds no state, so the single INSTANCE is shared.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

import unnamed.Preconditions;

public final class FfiConverterTypeFfiRefundOutcome implements FfiConverterRustBuffer<FfiRefundOutcome> {
    public static final FfiConverterTypeFfiRefundOutcome INSTANCE = new FfiConverterTypeFfiRefundOutcome();

    private FfiConverterTypeFfiRefundOutcome() {
    }

    @Override
    public FfiRefundOutcome read(ByteBuffer buf) {
        // The tag is consumed before any payload, so the buffer position must sit at a tag; any
        // value outside 1–3 reaches the failure path.
        switch (buf.getInt()) {
            case 1:
                return new FfiRefundOutcome.Refunded(FfiConverterString.INSTANCE.read(buf));
            case 2:
                return FfiRefundOutcome.AlreadyResolved.INSTANCE;
            case 3:
                return new FfiRefundOutcome.StillLocked(FfiConverterULong.INSTANCE.readLong(buf), null);
            default:
                Preconditions.fail("invalid enum value, something is very wrong!!");
                return null;
        }
    }

    @Override
    public long allocationSize(FfiRefundOutcome value) {
        // Each size counts the 4-byte tag plus that case's payload, matching what write puts. For
        // example, AlreadyResolved is just Integer.BYTES, and StillLocked is Integer.BYTES plus
        // the ULong converter's size for untilMs.
        if (value instanceof FfiRefundOutcome.Refunded) {
            var inner = ((FfiRefundOutcome.Refunded) value);
            return Integer.BYTES + (FfiConverterString.INSTANCE.allocationSize(inner.getTxHash()));
        }
        if (value instanceof FfiRefundOutcome.AlreadyResolved) {
            return Integer.BYTES;
        }
        if (value instanceof FfiRefundOutcome.StillLocked) {
            var inner = ((FfiRefundOutcome.StillLocked) value);
            return Integer.BYTES + (FfiConverterULong.INSTANCE.allocationSize(inner.getUntilMs()));
        }
        Preconditions.unreachable();
        return 0L;
    }

    @Override
    public void write(FfiRefundOutcome value, ByteBuffer buf) {
        if (value instanceof FfiRefundOutcome.Refunded) {
            buf.putInt(1);
            var inner = ((FfiRefundOutcome.Refunded) value);
            FfiConverterString.INSTANCE.write(inner.getTxHash(), buf);
            return;
        }
        if (value instanceof FfiRefundOutcome.AlreadyResolved) {
            buf.putInt(2);
            return;
        }
        if (value instanceof FfiRefundOutcome.StillLocked) {
            buf.putInt(3);
            var inner = ((FfiRefundOutcome.StillLocked) value);
            FfiConverterULong.INSTANCE.write(inner.getUntilMs(), buf);
            return;
        }
        Preconditions.unreachable();
    }
}
