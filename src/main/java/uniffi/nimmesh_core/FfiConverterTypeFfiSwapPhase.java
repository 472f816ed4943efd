/*
 * Maps each swap phase constant to a 4-byte tag equal to its ordinal plus one, and maps tags back
 * the same way, so reordering the enum's constants changes their wire numbers.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFfiSwapPhase implements FfiConverterRustBuffer<FfiSwapPhase> {
    public static final FfiConverterTypeFfiSwapPhase INSTANCE = new FfiConverterTypeFfiSwapPhase();

    private FfiConverterTypeFfiSwapPhase() {
    }

    @Override
    public FfiSwapPhase read(ByteBuffer buf) {
        try {
            // Tag 3 selects values()[2]; tag 0 gives index -1, and the resulting exception is
            // rethrown as a RuntimeException.
            return FfiSwapPhase.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    @Override
    public long allocationSize(FfiSwapPhase value) {
        return 4L;
    }

    @Override
    public void write(FfiSwapPhase value, ByteBuffer buf) {
        buf.putInt(value.ordinal() + 1);
    }
}
