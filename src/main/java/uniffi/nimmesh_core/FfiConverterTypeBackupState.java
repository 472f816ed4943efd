package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

/**
 * BackupState fields are laid out one after another with no overall length prefix. read, write and
 * allocationSize must therefore list the fields in the same order.
 */
public final class FfiConverterTypeBackupState implements FfiConverterRustBuffer<BackupState> {
    public static final FfiConverterTypeBackupState INSTANCE = new FfiConverterTypeBackupState();

    private FfiConverterTypeBackupState() {
    }

    @Override
    public BackupState read(ByteBuffer buf) {
        // Java evaluates arguments left to right, so the wire order here is bool, unsigned long,
        // then unsigned int. Reordering them would corrupt every field after the first.
        return new BackupState(
            FfiConverterBoolean.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterUInt.INSTANCE.read_OGnWXxg(buf),
            null
        );
    }

    @Override
    public long allocationSize_I7RO_PI(BackupState value) {
        // The total is the sum of the field sizes and must cover every byte that write emits.
        return (
            FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI_2(value.getBackedUp()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getBalanceLuna_s_VKNKU()) +
            FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getDaysSinceFirstFunds_pVg5ArA())
        );
    }

    @Override
    public void write(BackupState value, ByteBuffer buf) {
            // This order must match read.
            FfiConverterBoolean.INSTANCE.write(value.getBackedUp(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getBalanceLuna_s_VKNKU(), buf);
            FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getDaysSinceFirstFunds_pVg5ArA(), buf);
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
