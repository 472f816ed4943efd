/*
 * Encodes BackupUrgency as a 4-byte integer equal to the constant's ordinal plus one, so the first
 * constant is sent as 1 and the second as 2. Reordering the enum's constants changes the numbers
 * sent.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeBackupUrgency implements FfiConverterRustBuffer<BackupUrgency> {
    public static final FfiConverterTypeBackupUrgency INSTANCE = new FfiConverterTypeBackupUrgency();

    private FfiConverterTypeBackupUrgency() {
    }

    @Override
    public BackupUrgency read(ByteBuffer buf) {
        try {
            // A 0 gives index -1, and a number past the last constant gives an index too large.
            // Both raise ArrayIndexOutOfBoundsException, which is caught here as its
            // IndexOutOfBoundsException parent.
            return BackupUrgency.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    @Override
    public long allocationSize(BackupUrgency value) {
        return 4L;
    }

    @Override
    public void write(BackupUrgency value, ByteBuffer buf) {
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public BackupUrgency liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(BackupUrgency value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public BackupUrgency lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(BackupUrgency value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
