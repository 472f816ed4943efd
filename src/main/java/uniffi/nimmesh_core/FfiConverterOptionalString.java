/*
 * Encodes a nullable String in a RustBuffer by putting a presence byte in front of
 * FfiConverterString's own encoding. Lift and lower come from FfiConverterRustBuffer.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

/**
 * Nullable String: one presence byte, then the FfiConverterString encoding only when non-null.
 */
public final class FfiConverterOptionalString implements FfiConverterRustBuffer<String> {
    public static final FfiConverterOptionalString INSTANCE = new FfiConverterOptionalString();

    private FfiConverterOptionalString() {
    }

    @Override
    public String read(ByteBuffer buf) {
        // Any nonzero presence byte counts as present, though write only ever puts 1.
        if (buf.get() == 0) {
            return null;
        }
        return FfiConverterString.INSTANCE.read(buf);
    }

    @Override
    public long allocationSize(String value) {
        if (value == null) {
            return 1L;
        }
        // One byte more than the string's own size, to hold the presence byte.
        return FfiConverterString.INSTANCE.allocationSize(value) + 1;
    }

    @Override
    public void write(String value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
            return;
        }
        buf.put((byte) 1);
        FfiConverterString.INSTANCE.write(value, buf);
    }
}
