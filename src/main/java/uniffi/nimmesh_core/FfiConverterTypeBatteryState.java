package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

/**
 * BatteryState is written as an unsigned byte followed by a boolean, with no length prefix.
 */
public final class FfiConverterTypeBatteryState implements FfiConverterRustBuffer<BatteryState> {
    public static final FfiConverterTypeBatteryState INSTANCE = new FfiConverterTypeBatteryState();

    private FfiConverterTypeBatteryState() {
    }

    @Override
    public BatteryState read(ByteBuffer buf) {
        // Arguments are evaluated left to right, so this reads the level and then the charging
        // flag. The order must match write.
        return new BatteryState(
            FfiConverterUByte.INSTANCE.read_Wa3L5BU(buf),
            FfiConverterBoolean.INSTANCE.read(buf),
            null
        );
    }

    @Override
    public long allocationSize_I7RO_PI(BatteryState value) {
        // The result must equal the total bytes that write emits for both fields.
        return (
            FfiConverterUByte.INSTANCE.allocationSize_qRK8ubM(value.getLevelPct_w2LRezQ()) +
            FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI_2(value.getCharging())
        );
    }

    @Override
    public void write(BatteryState value, ByteBuffer buf) {
            // The order must match read.
            FfiConverterUByte.INSTANCE.write_0ky7B_Q(value.getLevelPct_w2LRezQ(), buf);
            FfiConverterBoolean.INSTANCE.write(value.getCharging(), buf);
    }

    @Override
    public BatteryState liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(BatteryState value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public BatteryState lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(BatteryState value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
