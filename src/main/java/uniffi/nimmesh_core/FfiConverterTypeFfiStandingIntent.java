/*
 * Converts a standing intent to and from a byte buffer as a fixed run of fields with no tag or
 * length prefix: two intent assets (gives, then counter asset), then five unsigned longs (nim
 * amount, counter amount, expiry height, min nim and max nim). read, allocationSize and write walk
 * the fields in that same order, and that order alone defines the layout. Reordering one method
 * without the others misaligns every later field.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFfiStandingIntent implements FfiConverterRustBuffer<FfiStandingIntent> {
    public static final FfiConverterTypeFfiStandingIntent INSTANCE = new FfiConverterTypeFfiStandingIntent();

    private FfiConverterTypeFfiStandingIntent() {
    }

    @Override
    public FfiStandingIntent read(ByteBuffer buf) {
        // Java evaluates arguments left to right, so each read takes the next field in exactly the
        // order write emitted them; the asset reads are variable-sized, so their order also sets
        // where every unsigned long begins.
        return new FfiStandingIntent(
            FfiConverterTypeFfiIntentAsset.INSTANCE.read(buf),
            FfiConverterTypeFfiIntentAsset.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            null
        );
    }

    @Override
    public long allocationSize(FfiStandingIntent value) {
        return (
            FfiConverterTypeFfiIntentAsset.INSTANCE.allocationSize(value.getGives()) +
            FfiConverterTypeFfiIntentAsset.INSTANCE.allocationSize(value.getCounterAsset()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getNimAmount()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getCounterAmount()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getExpiryHeight()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getMinNim()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getMaxNim())
        );
    }

    @Override
    public void write(FfiStandingIntent value, ByteBuffer buf) {
            FfiConverterTypeFfiIntentAsset.INSTANCE.write(value.getGives(), buf);
            FfiConverterTypeFfiIntentAsset.INSTANCE.write(value.getCounterAsset(), buf);
            FfiConverterULong.INSTANCE.write(value.getNimAmount(), buf);
            FfiConverterULong.INSTANCE.write(value.getCounterAmount(), buf);
            FfiConverterULong.INSTANCE.write(value.getExpiryHeight(), buf);
            FfiConverterULong.INSTANCE.write(value.getMinNim(), buf);
            FfiConverterULong.INSTANCE.write(value.getMaxNim(), buf);
    }
}
