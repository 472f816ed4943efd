/*
 * Serializes FfiParticipantConfig into a byte buffer and back as two byte arrays, a UInt, two
 * ULong values, an optional standing intent and a final byte array. allocationSize, write and read
 * walk those seven fields in the same order, which is the entire wire layout. The nested
 * standing-intent data is handled by its optional converter. The lift and lower overrides forward
 * to the FfiConverterRustBuffer defaults.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFfiParticipantConfig implements FfiConverterRustBuffer<FfiParticipantConfig> {
    public static final FfiConverterTypeFfiParticipantConfig INSTANCE = new FfiConverterTypeFfiParticipantConfig();

    private FfiConverterTypeFfiParticipantConfig() {
    }

    @Override
    public long allocationSize(FfiParticipantConfig config) {
        // The optional standing-intent term and the three byte-array terms vary per config, so the
        // total must be computed from the actual values before write.
        return FfiConverterByteArray.INSTANCE.allocationSize(config.getBtcPubkey()) + FfiConverterByteArray.INSTANCE.allocationSize(config.getBtcAddress()) + FfiConverterUInt.INSTANCE.allocationSize(config.getMaxConcurrentSwaps()) + FfiConverterULong.INSTANCE.allocationSize(config.getDeltaSafeBlocks()) + FfiConverterULong.INSTANCE.allocationSize(config.getMinClaimWindowBlocks()) + FfiConverterOptionalTypeFfiStandingIntent.INSTANCE.allocationSize(config.getStandingIntent()) + FfiConverterByteArray.INSTANCE.allocationSize(config.getIntentSeed());
    }

    @Override
    public void write(FfiParticipantConfig config, ByteBuffer byteBuffer) {
        FfiConverterByteArray.INSTANCE.write(config.getBtcPubkey(), byteBuffer);
        FfiConverterByteArray.INSTANCE.write(config.getBtcAddress(), byteBuffer);
        FfiConverterUInt.INSTANCE.write(config.getMaxConcurrentSwaps(), byteBuffer);
        FfiConverterULong.INSTANCE.write(config.getDeltaSafeBlocks(), byteBuffer);
        FfiConverterULong.INSTANCE.write(config.getMinClaimWindowBlocks(), byteBuffer);
        // Presence or absence of the standing intent is encoded by the optional converter, so an
        // absent intent is handed straight to it rather than checked here.
        FfiConverterOptionalTypeFfiStandingIntent.INSTANCE.write(config.getStandingIntent(), byteBuffer);
        FfiConverterByteArray.INSTANCE.write(config.getIntentSeed(), byteBuffer);
    }

    @Override
    public FfiParticipantConfig read(ByteBuffer byteBuffer) {
        // maxConcurrentSwaps is read with readInt to match the UInt written above. Reading it as a
        // ULong would misalign every field after it.
        return new FfiParticipantConfig(FfiConverterByteArray.INSTANCE.read(byteBuffer), FfiConverterByteArray.INSTANCE.read(byteBuffer), FfiConverterUInt.INSTANCE.readInt(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterULong.INSTANCE.readLong(byteBuffer), FfiConverterOptionalTypeFfiStandingIntent.INSTANCE.read(byteBuffer), FfiConverterByteArray.INSTANCE.read(byteBuffer), null);
    }

    @Override
    public FfiParticipantConfig liftFromRustBuffer(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(FfiParticipantConfig config) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(config);
    }

    @Override
    public FfiParticipantConfig lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(FfiParticipantConfig config) {
        return FfiConverterRustBuffer.super.lower(config);
    }
}
