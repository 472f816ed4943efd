/*
 * Turns SettlementDirection constants into four-byte tags (ordinal plus one) and back; the
 * Settlement converter uses it for its second field.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

/**
 * Converter for {@link SettlementDirection}; values are written as 1-based ordinals.
 */
public final class FfiConverterTypeSettlementDirection implements FfiConverterRustBuffer<SettlementDirection> {
    public static final FfiConverterTypeSettlementDirection INSTANCE = new FfiConverterTypeSettlementDirection();

    private FfiConverterTypeSettlementDirection() {
    }

    @Override
    public SettlementDirection liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public SettlementDirection read(ByteBuffer buf) {
        try {
            // A tag of 1 selects the first declared constant; 0, negatives or values past the
            // constant count fall outside the array and end in the RuntimeException below.
            return SettlementDirection.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    @Override
    public void write(SettlementDirection value, ByteBuffer buf) {
        // Reordering the enum's constants changes the numbers written here and read above.
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public long allocationSize(SettlementDirection value) {
        return 4;
    }
}
