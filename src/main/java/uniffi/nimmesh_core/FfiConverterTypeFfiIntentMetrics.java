/*
 * Serializes FfiIntentMetrics as seven counters written back to back through the ULong converter,
 * and rebuilds the record from the same layout. allocationSize, write and read each walk the
 * fields in one order: seen, matched, the four dropped counters, then readvertised. That order is
 * the whole wire format, so all three methods must change together. The lift and lower overrides
 * only forward to the FfiConverterRustBuffer defaults.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFfiIntentMetrics implements FfiConverterRustBuffer<FfiIntentMetrics> {
    public static final FfiConverterTypeFfiIntentMetrics INSTANCE = new FfiConverterTypeFfiIntentMetrics();

    private FfiConverterTypeFfiIntentMetrics() {
    }

    @Override
    public long allocationSize(FfiIntentMetrics metrics) {
        // Sums the per-field sizes reported by the ULong converter so the buffer can be sized
        // before write runs.
        return FfiConverterULong.INSTANCE.allocationSize(metrics.getSeen()) + FfiConverterULong.INSTANCE.allocationSize(metrics.getMatched()) + FfiConverterULong.INSTANCE.allocationSize(metrics.getDroppedRate()) + FfiConverterULong.INSTANCE.allocationSize(metrics.getDroppedExpiry()) + FfiConverterULong.INSTANCE.allocationSize(metrics.getDroppedThrottle()) + FfiConverterULong.INSTANCE.allocationSize(metrics.getDroppedSignature()) + FfiConverterULong.INSTANCE.allocationSize(metrics.getReadvertised());
    }

    @Override
    public void write(FfiIntentMetrics metrics, ByteBuffer byteBuffer) {
        FfiConverterULong.INSTANCE.write(metrics.getSeen(), byteBuffer);
        FfiConverterULong.INSTANCE.write(metrics.getMatched(), byteBuffer);
        FfiConverterULong.INSTANCE.write(metrics.getDroppedRate(), byteBuffer);
        FfiConverterULong.INSTANCE.write(metrics.getDroppedExpiry(), byteBuffer);
        FfiConverterULong.INSTANCE.write(metrics.getDroppedThrottle(), byteBuffer);
        FfiConverterULong.INSTANCE.write(metrics.getDroppedSignature(), byteBuffer);
        FfiConverterULong.INSTANCE.write(metrics.getReadvertised(), byteBuffer);
    }

    @Override
    public FfiIntentMetrics read(ByteBuffer byteBuffer) {
        // Java evaluates constructor arguments left to right, so each readLong consumes the next
        // counter in write order. The constructor's parameter order must therefore match the
        // sequence written above.
        return new FfiIntentMetrics(FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), null);
    }

    /**
     * Forwards to the interface default without changes.
     */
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
