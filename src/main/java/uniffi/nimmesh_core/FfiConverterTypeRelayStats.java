/*
 * Serializes a RelayStats record field by field into a byte buffer and rebuilds it from one: two
 * counters through the ULong converter, then the relay posture tag. read, write and allocationSize
 * all walk the fields in the same order, so reordering one method without the others would
 * misalign every later field.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeRelayStats implements FfiConverterRustBuffer<RelayStats> {
    public static final FfiConverterTypeRelayStats INSTANCE = new FfiConverterTypeRelayStats();

    private FfiConverterTypeRelayStats() {
    }

    @Override
    public RelayStats liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RelayStats read(ByteBuffer buf) {
        // trailing null fills the constructor's synthetic marker parameter
        return new RelayStats(
        FfiConverterULong.INSTANCE.readLong(buf), 
        FfiConverterULong.INSTANCE.readLong(buf), 
        FfiConverterTypeRelayPosture.INSTANCE.read(buf),
        null
        );
    }

    @Override
    public void write(RelayStats value, ByteBuffer buf) {
        FfiConverterULong.INSTANCE.write(value.getPaymentsRelayed(), buf);
        FfiConverterULong.INSTANCE.write(value.getPacketsRelayed(), buf);
        FfiConverterTypeRelayPosture.INSTANCE.write(value.getPosture(), buf);
    }

    @Override
    public long allocationSize(RelayStats value) {
        long sizeForField0 = FfiConverterULong.INSTANCE.allocationSize(value.getPaymentsRelayed());
        long sizeForField1 = FfiConverterULong.INSTANCE.allocationSize(value.getPacketsRelayed());
        long sizeForField2 = FfiConverterTypeRelayPosture.INSTANCE.allocationSize(value.getPosture());
        // Sum of each field's encoded size; the posture part is always 4 bytes, matching
        // FfiConverterTypeRelayPosture.
        return sizeForField0 + sizeForField1 + sizeForField2;
    }
}
