/*
 * Converts a swap match record to and from a byte buffer by chaining per-field converters: the
 * swap id string, the phase enum, the verify note string, a UInt attempt count, then three
 * unsigned longs for verify time, start time and settle duration. read, allocationSize and write
 * each visit those seven fields in one shared order with nothing between them, so that order is
 * the whole byte layout.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFfiSwapMatch implements FfiConverterRustBuffer<FfiSwapMatch> {
    public static final FfiConverterTypeFfiSwapMatch INSTANCE = new FfiConverterTypeFfiSwapMatch();

    private FfiConverterTypeFfiSwapMatch() {
    }

    @Override
    public FfiSwapMatch read(ByteBuffer buf) {
        return new FfiSwapMatch(
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterTypeFfiSwapPhase.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterUInt.INSTANCE.readInt(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            null
        );
    }

    @Override
    public long allocationSize(FfiSwapMatch value) {
        // The two strings make this total depend on the field values, not just on the record type.
        return (
            FfiConverterString.INSTANCE.allocationSize(value.getSwapId()) +
            FfiConverterTypeFfiSwapPhase.INSTANCE.allocationSize(value.getPhase()) +
            FfiConverterString.INSTANCE.allocationSize(value.getVerifyNote()) +
            FfiConverterUInt.INSTANCE.allocationSize(value.getVerifyAttempts()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getVerifyAtMs()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getStartedAtMs()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getSettledInMs())
        );
    }

    @Override
    public void write(FfiSwapMatch value, ByteBuffer buf) {
            FfiConverterString.INSTANCE.write(value.getSwapId(), buf);
            FfiConverterTypeFfiSwapPhase.INSTANCE.write(value.getPhase(), buf);
            FfiConverterString.INSTANCE.write(value.getVerifyNote(), buf);
            FfiConverterUInt.INSTANCE.write(value.getVerifyAttempts(), buf);
            FfiConverterULong.INSTANCE.write(value.getVerifyAtMs(), buf);
            FfiConverterULong.INSTANCE.write(value.getStartedAtMs(), buf);
            FfiConverterULong.INSTANCE.write(value.getSettledInMs(), buf);
    }
}
