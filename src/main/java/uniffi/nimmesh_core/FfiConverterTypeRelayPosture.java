/*
 * Encodes RelayPosture constants as four-byte integer tags equal to ordinal plus one and decodes
 * them back, through one shared instance that other converters also use, such as the relay stats
 * one.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

/**
 * Converter for {@link RelayPosture}; values are written as 1-based ordinals.
 */
public final class FfiConverterTypeRelayPosture implements FfiConverterRustBuffer<RelayPosture> {
    public static final FfiConverterTypeRelayPosture INSTANCE = new FfiConverterTypeRelayPosture();

    private FfiConverterTypeRelayPosture() {
    }

    @Override
    public RelayPosture liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RelayPosture read(ByteBuffer buf) {
        try {
            // Subtracting one undoes the offset added by write; a tag outside 1..N, including 0 or
            // a negative value, indexes out of range and surfaces as a RuntimeException.
            return RelayPosture.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    @Override
    public void write(RelayPosture value, ByteBuffer buf) {
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public long allocationSize(RelayPosture value) {
        return 4;
    }
}
