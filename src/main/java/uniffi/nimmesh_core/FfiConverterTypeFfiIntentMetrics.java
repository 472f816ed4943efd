package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

/**
 * Seven ULong counters are written back to back with no tags, so only position identifies each
 * field.
 */
public final class FfiConverterTypeFfiIntentMetrics implements FfiConverterRustBuffer<FfiIntentMetrics> {
    public static final FfiConverterTypeFfiIntentMetrics INSTANCE = new FfiConverterTypeFfiIntentMetrics();

    private FfiConverterTypeFfiIntentMetrics() {
    }

    @Override
    public long allocationSize_I7RO_PI(FfiIntentMetrics metrics) {
        // Must name the same seven fields, with the same converters, as write. A field added here
        // but not in write and read makes the sized buffer disagree with the bytes produced.
        return FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(metrics.getSeen_s_VKNKU()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(metrics.getMatched_s_VKNKU()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(metrics.getDroppedRate_s_VKNKU()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(metrics.getDroppedExpiry_s_VKNKU()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(metrics.getDroppedThrottle_s_VKNKU()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(metrics.getDroppedSignature_s_VKNKU()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(metrics.getReadvertised_s_VKNKU());
    }

    @Override
    public void write(FfiIntentMetrics metrics, ByteBuffer byteBuffer) {
        // This sequence is the wire layout, and read decodes in exactly this order. Reorder a
        // field here only together with read.
        FfiConverterULong.INSTANCE.write_4PLdz1A(metrics.getSeen_s_VKNKU(), byteBuffer);
        FfiConverterULong.INSTANCE.write_4PLdz1A(metrics.getMatched_s_VKNKU(), byteBuffer);
        FfiConverterULong.INSTANCE.write_4PLdz1A(metrics.getDroppedRate_s_VKNKU(), byteBuffer);
        FfiConverterULong.INSTANCE.write_4PLdz1A(metrics.getDroppedExpiry_s_VKNKU(), byteBuffer);
        FfiConverterULong.INSTANCE.write_4PLdz1A(metrics.getDroppedThrottle_s_VKNKU(), byteBuffer);
        FfiConverterULong.INSTANCE.write_4PLdz1A(metrics.getDroppedSignature_s_VKNKU(), byteBuffer);
        FfiConverterULong.INSTANCE.write_4PLdz1A(metrics.getReadvertised_s_VKNKU(), byteBuffer);
    }

    @Override
    public FfiIntentMetrics read(ByteBuffer byteBuffer) {
        // Java evaluates arguments left to right, so each read takes the next counter in the order
        // write emitted them. The seventh argument receives readvertised.
        return new FfiIntentMetrics(FfiConverterULong.INSTANCE.read_I7RO_PI(byteBuffer), FfiConverterULong.INSTANCE.read_I7RO_PI(byteBuffer), FfiConverterULong.INSTANCE.read_I7RO_PI(byteBuffer), FfiConverterULong.INSTANCE.read_I7RO_PI(byteBuffer), FfiConverterULong.INSTANCE.read_I7RO_PI(byteBuffer), FfiConverterULong.INSTANCE.read_I7RO_PI(byteBuffer), FfiConverterULong.INSTANCE.read_I7RO_PI(byteBuffer), null);
    }

    @Override
    public FfiIntentMetrics liftFromRustBuffer(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(FfiIntentMetrics metrics) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(metrics);
    }

    @Override
    public FfiIntentMetrics lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(FfiIntentMetrics metrics) {
        return FfiConverterRustBuffer.super.lower(metrics);
    }
}
