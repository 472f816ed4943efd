/*
 * Converts the FfiIntentAsset enum to and from a fixed four-byte integer in a byte buffer through
 * the shared INSTANCE singleton. The inherited lift and lower entry points forward unchanged to
 * the FfiConverterRustBuffer defaults.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFfiIntentAsset implements FfiConverterRustBuffer<FfiIntentAsset> {
    public static final FfiConverterTypeFfiIntentAsset INSTANCE = new FfiConverterTypeFfiIntentAsset();

    private FfiConverterTypeFfiIntentAsset() {
    }

    @Override
    public long allocationSize(FfiIntentAsset asset) {
        // Every variant takes exactly one Java int, so the size does not depend on the argument.
        return 4L;
    }

    // Enum variants are encoded as 1-based ordinals.
    @Override
    public void write(FfiIntentAsset asset, ByteBuffer byteBuffer) {
        byteBuffer.putInt(asset.ordinal() + 1);
    }

    @Override
    public FfiIntentAsset read(ByteBuffer byteBuffer) {
        try {
            // For example, a stored 1 selects values()[0], while a stored 0 or a value above the
            // variant count indexes out of range and lands in the catch below.
            return FfiIntentAsset.values()[byteBuffer.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    @Override
    public FfiIntentAsset liftFromRustBuffer(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(FfiIntentAsset asset) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(asset);
    }

    @Override
    public FfiIntentAsset lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(FfiIntentAsset asset) {
        return FfiConverterRustBuffer.super.lower(asset);
    }
}
