/*
 * Serializes FfiLiveResponderConfig into a byte buffer and back as three ULong values, two byte
 * arrays, four strings and two more ULong values, in the order shared by allocationSize, write and
 * read. allocationSize computes the length from the actual field contents, write appends the
 * fields in sequence, and read rebuilds the record by consuming them in that same sequence. No
 * field tags are written, so position alone identifies each value and all three methods must
 * change in step. The lift and lower overrides forward unchanged to the FfiConverterRustBuffer
 * defaults.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFfiLiveResponderConfig implements FfiConverterRustBuffer<FfiLiveResponderConfig> {
    public static final FfiConverterTypeFfiLiveResponderConfig INSTANCE = new FfiConverterTypeFfiLiveResponderConfig();

    private FfiConverterTypeFfiLiveResponderConfig() {
    }

    @Override
    public long allocationSize(FfiLiveResponderConfig config) {
        // The variable-length terms for the two byte arrays and four strings make this sum depend
        // on the config's contents.
        return FfiConverterULong.INSTANCE.allocationSize(config.getUsdcMicro()) + FfiConverterULong.INSTANCE.allocationSize(config.getNimLuna()) + FfiConverterULong.INSTANCE.allocationSize(config.getExpiryHeight()) + FfiConverterByteArray.INSTANCE.allocationSize(config.getNimClaimSeed()) + FfiConverterByteArray.INSTANCE.allocationSize(config.getEvmFundingSecret()) + FfiConverterString.INSTANCE.allocationSize(config.getNimRpcUrl()) + FfiConverterString.INSTANCE.allocationSize(config.getAmoyRpcUrl()) + FfiConverterString.INSTANCE.allocationSize(config.getHtlcAddress()) + FfiConverterString.INSTANCE.allocationSize(config.getUsdcAddress()) + FfiConverterULong.INSTANCE.allocationSize(config.getDeltaSafeBlocks()) + FfiConverterULong.INSTANCE.allocationSize(config.getMinClaimWindowBlocks());
    }

    @Override
    public void write(FfiLiveResponderConfig config, ByteBuffer byteBuffer) {
        // usdcMicro comes first here, unlike the initiator config converter, which writes nimLuna
        // first.
        FfiConverterULong.INSTANCE.write(config.getUsdcMicro(), byteBuffer);
        FfiConverterULong.INSTANCE.write(config.getNimLuna(), byteBuffer);
        FfiConverterULong.INSTANCE.write(config.getExpiryHeight(), byteBuffer);
        FfiConverterByteArray.INSTANCE.write(config.getNimClaimSeed(), byteBuffer);
        FfiConverterByteArray.INSTANCE.write(config.getEvmFundingSecret(), byteBuffer);
        FfiConverterString.INSTANCE.write(config.getNimRpcUrl(), byteBuffer);
        FfiConverterString.INSTANCE.write(config.getAmoyRpcUrl(), byteBuffer);
        FfiConverterString.INSTANCE.write(config.getHtlcAddress(), byteBuffer);
        FfiConverterString.INSTANCE.write(config.getUsdcAddress(), byteBuffer);
        FfiConverterULong.INSTANCE.write(config.getDeltaSafeBlocks(), byteBuffer);
        FfiConverterULong.INSTANCE.write(config.getMinClaimWindowBlocks(), byteBuffer);
    }

    @Override
    public FfiLiveResponderConfig read(ByteBuffer byteBuffer) {
        // Left-to-right argument evaluation makes the eleven reads match the write order, and the
        // constructor's parameters must line up with it. A swapped pair of ULong values would
        // still decode, but each value would land in the wrong field.
        return new FfiLiveResponderConfig(FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterByteArray.INSTANCE.read(byteBuffer), FfiConverterByteArray.INSTANCE.read(byteBuffer), FfiConverterString.INSTANCE.read(byteBuffer), FfiConverterString.INSTANCE.read(byteBuffer), FfiConverterString.INSTANCE.read(byteBuffer), FfiConverterString.INSTANCE.read(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), null);
    }

    @Override
    public FfiLiveResponderConfig liftFromRustBuffer(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(FfiLiveResponderConfig config) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(config);
    }

    @Override
    public FfiLiveResponderConfig lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(FfiLiveResponderConfig config) {
        return FfiConverterRustBuffer.super.lower(config);
    }
}
