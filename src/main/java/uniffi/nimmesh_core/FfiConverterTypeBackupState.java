/*
 * Serializes a BackupState record field by field into a shared buffer: a backed-up flag, an
 * unsigned 64-bit balance, then an unsigned 32-bit day count. read, write and allocationSize must
 * keep this one order, because the buffer carries no field names or tags. Lifting and lowering
 * whole RustBuffers come from the FfiConverterRustBuffer defaults.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeBackupState implements FfiConverterRustBuffer<BackupState> {
    public static final FfiConverterTypeBackupState INSTANCE = new FfiConverterTypeBackupState();

    private FfiConverterTypeBackupState() {
    }

    @Override
    public BackupState read(ByteBuffer buf) {
        return new BackupState(
            FfiConverterBoolean.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterUInt.INSTANCE.readInt(buf),
            null
        );
    }

    @Override
    public long allocationSize(BackupState value) {
        // Sums the three field sizes so a buffer can be sized before write runs.
        return (
            FfiConverterBoolean.INSTANCE.allocationSize(value.getBackedUp()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getBalanceLuna()) +
            FfiConverterUInt.INSTANCE.allocationSize(value.getDaysSinceFirstFunds())
        );
    }

    @Override
    public void write(BackupState value, ByteBuffer buf) {
            // Order matches read; swapping two of these lines would misread every later field.
            FfiConverterBoolean.INSTANCE.write(value.getBackedUp(), buf);
            FfiConverterULong.INSTANCE.write(value.getBalanceLuna(), buf);
            FfiConverterUInt.INSTANCE.write(value.getDaysSinceFirstFunds(), buf);
    }

    @Override
    public BackupState liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(BackupState value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public BackupState lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(BackupState value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
