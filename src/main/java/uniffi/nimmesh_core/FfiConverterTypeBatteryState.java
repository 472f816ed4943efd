/*
 * Serializes BatteryState into a shared buffer as an unsigned byte level followed by a charging
 * flag. read and write must keep this order, because the buffer has no field markers.
 * allocationSize adds the two field sizes before anything is written. Whole-buffer conversion
 * comes from FfiConverterRustBuffer.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeBatteryState implements FfiConverterRustBuffer<BatteryState> {
    public static final FfiConverterTypeBatteryState INSTANCE = new FfiConverterTypeBatteryState();

    private FfiConverterTypeBatteryState() {
    }

    @Override
    public BatteryState read(ByteBuffer buf) {
        // Java evaluates constructor arguments left to right, so the level is taken from buf
        // before the flag.
        return new BatteryState(
            FfiConverterUByte.INSTANCE.readByte(buf),
            FfiConverterBoolean.INSTANCE.read(buf),
            null
        );
    }

    @Override
    public long allocationSize(BatteryState value) {
        return (
            FfiConverterUByte.INSTANCE.allocationSize(value.getLevelPct()) +
            FfiConverterBoolean.INSTANCE.allocationSize(value.getCharging())
        );
    }

    @Override
    public void write(BatteryState value, ByteBuffer buf) {
            // Same order as read: level first, then charging.
            FfiConverterUByte.INSTANCE.write(value.getLevelPct(), buf);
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
