package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

/**
 * Serializes FfiSwapMatch field by field with no framing. The byte order is the constructor's
 * argument order.
 */
public final class FfiConverterTypeFfiSwapMatch implements FfiConverterRustBuffer<FfiSwapMatch> {
    public static final FfiConverterTypeFfiSwapMatch INSTANCE = new FfiConverterTypeFfiSwapMatch();

    private FfiConverterTypeFfiSwapMatch() {
    }

    @Override
    public FfiSwapMatch read(ByteBuffer buf) {
        // Order is swapId, phase, verifyNote, verifyAttempts as an unsigned int, then verifyAtMs,
        // startedAtMs and settledInMs as unsigned longs.
        return new FfiSwapMatch(
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterTypeFfiSwapPhase.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterUInt.INSTANCE.read_OGnWXxg(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            null
        );
    }

    @Override
    public long allocationSize_I7RO_PI(FfiSwapMatch value) {
        return (
            FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getSwapId()) +
            FfiConverterTypeFfiSwapPhase.INSTANCE.allocationSize_I7RO_PI(value.getPhase()) +
            FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getVerifyNote()) +
            FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getVerifyAttempts_pVg5ArA()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getVerifyAtMs_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getStartedAtMs_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getSettledInMs_s_VKNKU())
        );
    }

    @Override
    public void write(FfiSwapMatch value, ByteBuffer buf) {
            FfiConverterString.INSTANCE.write(value.getSwapId(), buf);
            FfiConverterTypeFfiSwapPhase.INSTANCE.write(value.getPhase(), buf);
            FfiConverterString.INSTANCE.write(value.getVerifyNote(), buf);
            FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getVerifyAttempts_pVg5ArA(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getVerifyAtMs_s_VKNKU(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getStartedAtMs_s_VKNKU(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getSettledInMs_s_VKNKU(), buf);
    }
}
