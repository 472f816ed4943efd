/*
 * Encodes NetworkId enum constants as a 4-byte int equal to the constant's ordinal plus one, and
 * decodes by the reverse mapping. Reordering or inserting constants in NetworkId changes the
 * numbers on the wire.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeNetworkId implements FfiConverterRustBuffer<NetworkId> {
    public static final FfiConverterTypeNetworkId INSTANCE = new FfiConverterTypeNetworkId();

    private FfiConverterTypeNetworkId() {}

    @Override
    public NetworkId liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);}
    @Override
    public NetworkId read(ByteBuffer buf) {
        try {
            // A wire value of 1 selects values()[0]. A value of 0, or one above the constant
            // count, indexes out of range, and that exception is rewrapped as a RuntimeException
            // that keeps the cause.
            return NetworkId.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(NetworkId value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);}
    @Override
    public long allocationSize(NetworkId value) {
        return 4L;
    }

    @Override
    public void write(NetworkId value, ByteBuffer buf) {
        // The +1 mirrors the -1 in read, so wire values start at 1.
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public NetworkId lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(NetworkId value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

}
