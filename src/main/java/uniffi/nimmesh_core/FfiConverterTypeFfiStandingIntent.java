package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

/**
 * Serializes FfiStandingIntent as its fields laid back to back, with no tag or length prefix. Read
 * and write must visit the fields in the same order.
 */
public final class FfiConverterTypeFfiStandingIntent implements FfiConverterRustBuffer<FfiStandingIntent> {
    public static final FfiConverterTypeFfiStandingIntent INSTANCE = new FfiConverterTypeFfiStandingIntent();

    private FfiConverterTypeFfiStandingIntent() {
    }

    @Override
    public FfiStandingIntent read(ByteBuffer buf) {
        // Order is gives, counterAsset, then nimAmount, counterAmount, expiryHeight, minNim and
        // maxNim as unsigned longs.
        return new FfiStandingIntent(
            FfiConverterTypeFfiIntentAsset.INSTANCE.read(buf),
            FfiConverterTypeFfiIntentAsset.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            null
        );
    }

    @Override
    public long allocationSize_I7RO_PI(FfiStandingIntent value) {
        return (
            FfiConverterTypeFfiIntentAsset.INSTANCE.allocationSize_I7RO_PI(value.getGives()) +
            FfiConverterTypeFfiIntentAsset.INSTANCE.allocationSize_I7RO_PI(value.getCounterAsset()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getNimAmount_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getCounterAmount_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getExpiryHeight_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getMinNim_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getMaxNim_s_VKNKU())
        );
    }

    @Override
    public void write(FfiStandingIntent value, ByteBuffer buf) {
            FfiConverterTypeFfiIntentAsset.INSTANCE.write(value.getGives(), buf);
            FfiConverterTypeFfiIntentAsset.INSTANCE.write(value.getCounterAsset(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getNimAmount_s_VKNKU(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getCounterAmount_s_VKNKU(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getExpiryHeight_s_VKNKU(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getMinNim_s_VKNKU(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getMaxNim_s_VKNKU(), buf);
    }
}
