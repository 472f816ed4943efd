package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

/**
 * Positional codec for FfiLiveInitiatorConfig: three ULongs, three byte arrays, three strings,
 * then two ULongs. No field names or tags are on the wire.
 */
public final class FfiConverterTypeFfiLiveInitiatorConfig implements FfiConverterRustBuffer<FfiLiveInitiatorConfig> {
    public static final FfiConverterTypeFfiLiveInitiatorConfig INSTANCE = new FfiConverterTypeFfiLiveInitiatorConfig();

    private FfiConverterTypeFfiLiveInitiatorConfig() {
    }

    @Override
    public long allocationSize_I7RO_PI(FfiLiveInitiatorConfig config) {
        // Sums the sizes of the same eleven fields write emits, using the same converters. If a
        // field is dropped or added here alone, the size no longer matches what write produces.
        return FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(config.getNimLuna_s_VKNKU()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(config.getUsdcMicro_s_VKNKU()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(config.getExpiryHeight_s_VKNKU()) + FfiConverterByteArray.INSTANCE.allocationSize_I7RO_PI(config.getIntentSeed()) + FfiConverterByteArray.INSTANCE.allocationSize_I7RO_PI(config.getEvmClaimAddress()) + FfiConverterByteArray.INSTANCE.allocationSize_I7RO_PI(config.getEvmGasSecret()) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(config.getNimRpcUrl()) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(config.getAmoyRpcUrl()) + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(config.getHtlcAddress()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(config.getDeltaSafeBlocks_s_VKNKU()) + FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(config.getMinClaimWindowBlocks_s_VKNKU());
    }

    @Override
    public void write(FfiLiveInitiatorConfig config, ByteBuffer byteBuffer) {
        // The amounts come first, nimLuna then usdcMicro, which is the reverse of
        // FfiLiveResponderConfig. Both are ULongs, so swapping them would not fail but would
        // silently exchange the amounts.
        FfiConverterULong.INSTANCE.write_4PLdz1A(config.getNimLuna_s_VKNKU(), byteBuffer);
        FfiConverterULong.INSTANCE.write_4PLdz1A(config.getUsdcMicro_s_VKNKU(), byteBuffer);
        FfiConverterULong.INSTANCE.write_4PLdz1A(config.getExpiryHeight_s_VKNKU(), byteBuffer);
        // Byte arrays and strings have variable length, so each later field's offset depends on
        // the lengths before it. A mismatch shifts every field that follows.
        FfiConverterByteArray.INSTANCE.write(config.getIntentSeed(), byteBuffer);
        FfiConverterByteArray.INSTANCE.write(config.getEvmClaimAddress(), byteBuffer);
        FfiConverterByteArray.INSTANCE.write(config.getEvmGasSecret(), byteBuffer);
        FfiConverterString.INSTANCE.write(config.getNimRpcUrl(), byteBuffer);
        FfiConverterString.INSTANCE.write(config.getAmoyRpcUrl(), byteBuffer);
        FfiConverterString.INSTANCE.write(config.getHtlcAddress(), byteBuffer);
        FfiConverterULong.INSTANCE.write_4PLdz1A(config.getDeltaSafeBlocks_s_VKNKU(), byteBuffer);
        FfiConverterULong.INSTANCE.write_4PLdz1A(config.getMinClaimWindowBlocks_s_VKNKU(), byteBuffer);
    }

    @Override
    public FfiLiveInitiatorConfig read(ByteBuffer byteBuffer) {
        // Arguments are evaluated left to right, so the constructor's parameter order must mirror
        // the write sequence. The last two reads are deltaSafeBlocks then minClaimWindowBlocks.
        return new FfiLiveInitiatorConfig(FfiConverterULong.INSTANCE.read_I7RO_PI(byteBuffer), FfiConverterULong.INSTANCE.read_I7RO_PI(byteBuffer), FfiConverterULong.INSTANCE.read_I7RO_PI(byteBuffer), FfiConverterByteArray.INSTANCE.read(byteBuffer), FfiConverterByteArray.INSTANCE.read(byteBuffer), FfiConverterByteArray.INSTANCE.read(byteBuffer), FfiConverterString.INSTANCE.read(byteBuffer), FfiConverterString.INSTANCE.read(byteBuffer), FfiConverterString.INSTANCE.read(byteBuffer), FfiConverterULong.INSTANCE.read_I7RO_PI(byteBuffer), FfiConverterULong.INSTANCE.read_I7RO_PI(byteBuffer), null);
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
