package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

/**
 * FfiTxRecord is encoded as consecutive fields with no tags, so order is the only thing tying
 * bytes to fields.
 */
public final class FfiConverterTypeFfiTxRecord implements FfiConverterRustBuffer<FfiTxRecord> {
    public static final FfiConverterTypeFfiTxRecord INSTANCE = new FfiConverterTypeFfiTxRecord();

    private FfiConverterTypeFfiTxRecord() {
    }

    @Override
    public FfiTxRecord read(ByteBuffer buf) {
        // Order is hash, counterparty, valueLuna, timestampMs, incoming, confirmed, headHeight.
        // The two booleans sit between the longs and the unsigned int.
        return new FfiTxRecord(
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterBoolean.INSTANCE.read(buf),
            FfiConverterBoolean.INSTANCE.read(buf),
            FfiConverterUInt.INSTANCE.read_OGnWXxg(buf),
            null
        );
    }

    @Override
    public long allocationSize_I7RO_PI(FfiTxRecord value) {
        return (
            FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getHash()) +
            FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getCounterparty()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getValueLuna_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getTimestampMs_s_VKNKU()) +
            FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI_2(value.getIncoming()) +
            FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI_2(value.getConfirmed()) +
            FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getHeadHeight_pVg5ArA())
        );
    }

    @Override
    public void write(FfiTxRecord value, ByteBuffer buf) {
            FfiConverterString.INSTANCE.write(value.getHash(), buf);
            FfiConverterString.INSTANCE.write(value.getCounterparty(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getValueLuna_s_VKNKU(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getTimestampMs_s_VKNKU(), buf);
            FfiConverterBoolean.INSTANCE.write(value.getIncoming(), buf);
            FfiConverterBoolean.INSTANCE.write(value.getConfirmed(), buf);
            FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getHeadHeight_pVg5ArA(), buf);
    }
}
