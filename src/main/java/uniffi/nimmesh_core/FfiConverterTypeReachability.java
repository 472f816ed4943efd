/*
 * Maps each Reachability constant to and from a four-byte tag in a byte buffer, using the
 * constant's position plus one, through a single shared instance.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

/**
 * Converter for {@link Reachability}; values are written as 1-based ordinals.
 */
public final class FfiConverterTypeReachability implements FfiConverterRustBuffer<Reachability> {
    public static final FfiConverterTypeReachability INSTANCE = new FfiConverterTypeReachability();

    private FfiConverterTypeReachability() {
    }

    @Override
    public Reachability liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public Reachability read(ByteBuffer buf) {
        try {
            // A tag of 0, or one past the last constant, gives an index outside values(); that is
            // caught below and rethrown, while tag 1 yields the first constant.
            return Reachability.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    @Override
    public void write(Reachability value, ByteBuffer buf) {
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public long allocationSize(Reachability value) {
        return 4;
    }
}
