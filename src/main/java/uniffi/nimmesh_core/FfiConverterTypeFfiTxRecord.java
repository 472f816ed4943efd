/*
 * Converts a transaction record to and from a byte buffer: hash and counterparty strings, two
 * unsigned longs for value and timestamp, two booleans for the incoming and confirmed flags, then
 * a UInt head height. read, allocationSize and write keep that one field order with no separators,
 * so the layout is set only by the order of the calls.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFfiTxRecord implements FfiConverterRustBuffer<FfiTxRecord> {
    public static final FfiConverterTypeFfiTxRecord INSTANCE = new FfiConverterTypeFfiTxRecord();

    private FfiConverterTypeFfiTxRecord() {
    }

    @Override
    public FfiTxRecord read(ByteBuffer buf) {
        // The strings come first and are variable length, so every later field's offset depends on
        // them; the two booleans must stay in incoming-then-confirmed order, because swapping them
        // keeps the size the same and goes unnoticed.
        return new FfiTxRecord(
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterBoolean.INSTANCE.read(buf),
            FfiConverterBoolean.INSTANCE.read(buf),
            FfiConverterUInt.INSTANCE.readInt(buf),
            null
        );
    }

    @Override
    public long allocationSize(FfiTxRecord value) {
        return (
            FfiConverterString.INSTANCE.allocationSize(value.getHash()) +
            FfiConverterString.INSTANCE.allocationSize(value.getCounterparty()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getValueLuna()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getTimestampMs()) +
            FfiConverterBoolean.INSTANCE.allocationSize(value.getIncoming()) +
            FfiConverterBoolean.INSTANCE.allocationSize(value.getConfirmed()) +
            FfiConverterUInt.INSTANCE.allocationSize(value.getHeadHeight())
        );
    }

    @Override
    public void write(FfiTxRecord value, ByteBuffer buf) {
            FfiConverterString.INSTANCE.write(value.getHash(), buf);
            FfiConverterString.INSTANCE.write(value.getCounterparty(), buf);
            FfiConverterULong.INSTANCE.write(value.getValueLuna(), buf);
            FfiConverterULong.INSTANCE.write(value.getTimestampMs(), buf);
            FfiConverterBoolean.INSTANCE.write(value.getIncoming(), buf);
            FfiConverterBoolean.INSTANCE.write(value.getConfirmed(), buf);
            FfiConverterUInt.INSTANCE.write(value.getHeadHeight(), buf);
    }
}
