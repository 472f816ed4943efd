/*
 * Serializes FfiLiveInitiatorConfig into a byte buffer and back as three ULong values, three byte
 * arrays, three strings, then two more ULong values. allocationSize computes the byte count from
 * the current values, write emits the fields in that sequence, and read consumes them in the same
 * sequence through the constructor. The encoding carries no field tags, so any reordering,
 * addition or removal must be mirrored in all three methods. The responder config converter uses a
 * different order for the first two amounts, so the two layouts are not interchangeable.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFfiLiveInitiatorConfig implements FfiConverterRustBuffer<FfiLiveInitiatorConfig> {
    public static final FfiConverterTypeFfiLiveInitiatorConfig INSTANCE = new FfiConverterTypeFfiLiveInitiatorConfig();

    private FfiConverterTypeFfiLiveInitiatorConfig() {
    }

    @Override
    public long allocationSize(FfiLiveInitiatorConfig config) {
        // The byte-array and string terms vary with the content of each value, so the total has to
        // be recomputed for each config rather than treated as a constant.
        return FfiConverterULong.INSTANCE.allocationSize(config.getNimLuna()) + FfiConverterULong.INSTANCE.allocationSize(config.getUsdcMicro()) + FfiConverterULong.INSTANCE.allocationSize(config.getExpiryHeight()) + FfiConverterByteArray.INSTANCE.allocationSize(config.getIntentSeed()) + FfiConverterByteArray.INSTANCE.allocationSize(config.getEvmClaimAddress()) + FfiConverterByteArray.INSTANCE.allocationSize(config.getEvmGasSecret()) + FfiConverterString.INSTANCE.allocationSize(config.getNimRpcUrl()) + FfiConverterString.INSTANCE.allocationSize(config.getAmoyRpcUrl()) + FfiConverterString.INSTANCE.allocationSize(config.getHtlcAddress()) + FfiConverterULong.INSTANCE.allocationSize(config.getDeltaSafeBlocks()) + FfiConverterULong.INSTANCE.allocationSize(config.getMinClaimWindowBlocks());
    }

    @Override
    public void write(FfiLiveInitiatorConfig config, ByteBuffer byteBuffer) {
        // nimLuna precedes usdcMicro here, whereas the FfiLiveResponderConfig converter writes
        // them in the opposite order.
        FfiConverterULong.INSTANCE.write(config.getNimLuna(), byteBuffer);
        FfiConverterULong.INSTANCE.write(config.getUsdcMicro(), byteBuffer);
        FfiConverterULong.INSTANCE.write(config.getExpiryHeight(), byteBuffer);
        FfiConverterByteArray.INSTANCE.write(config.getIntentSeed(), byteBuffer);
        FfiConverterByteArray.INSTANCE.write(config.getEvmClaimAddress(), byteBuffer);
        FfiConverterByteArray.INSTANCE.write(config.getEvmGasSecret(), byteBuffer);
        FfiConverterString.INSTANCE.write(config.getNimRpcUrl(), byteBuffer);
        FfiConverterString.INSTANCE.write(config.getAmoyRpcUrl(), byteBuffer);
        FfiConverterString.INSTANCE.write(config.getHtlcAddress(), byteBuffer);
        FfiConverterULong.INSTANCE.write(config.getDeltaSafeBlocks(), byteBuffer);
        FfiConverterULong.INSTANCE.write(config.getMinClaimWindowBlocks(), byteBuffer);
    }

    @Override
    public FfiLiveInitiatorConfig read(ByteBuffer byteBuffer) {
        // Arguments are evaluated left to right, so the eleven reads follow the write order
        // exactly. A mismatch between the two would shift every later field.
        return new FfiLiveInitiatorConfig(FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterByteArray.INSTANCE.read(byteBuffer), FfiConverterByteArray.INSTANCE.read(byteBuffer), FfiConverterByteArray.INSTANCE.read(byteBuffer), FfiConverterString.INSTANCE.read(byteBuffer), FfiConverterString.INSTANCE.read(byteBuffer), FfiConverterString.INSTANCE.read(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), null);
    }

    @Override
    public FfiLiveInitiatorConfig liftFromRustBuffer(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(FfiLiveInitiatorConfig config) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(config);
    }

    @Override
    public FfiLiveInitiatorConfig lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(FfiLiveInitiatorConfig config) {
        return FfiConverterRustBuffer.super.lower(config);
    }
}
