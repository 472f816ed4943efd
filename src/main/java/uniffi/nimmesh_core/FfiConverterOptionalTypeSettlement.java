/*
 * Maps an optional Settlement to and from its byte form. A single tag byte marks absence (0) or
 * presence (1), and on presence the FfiConverterTypeSettlement encoding follows immediately. The
 * reported size always includes that tag.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeSettlement implements FfiConverterRustBuffer<Settlement> {
    public static final FfiConverterOptionalTypeSettlement INSTANCE = new FfiConverterOptionalTypeSettlement();

    private FfiConverterOptionalTypeSettlement() {
    }

    public final long allocationSize(Settlement settlement) {
        if (settlement == null) {
            return 1L;
        }
        // A null settlement costs one byte; a settlement of n bytes costs n + 1.
        return FfiConverterTypeSettlement.INSTANCE.allocationSize(settlement) + 1;
    }

    public Settlement liftFromRustBuffer(RustBuffer.ByValue byValue) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(byValue);
    }

    public Settlement read(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        // Returning null here consumes only the tag, so the next field is read starting at the
        // following byte.
        if (byteBuffer.get() == 0) {
            return null;
        }
        return FfiConverterTypeSettlement.INSTANCE.read(byteBuffer);
    }

    public void write(Settlement settlement, ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        if (settlement == null) {
            byteBuffer.put((byte) 0);
            return;
        }
        // Tag 1 precedes the settlement body so that read can tell a value from null.
        byteBuffer.put((byte) 1);
        FfiConverterTypeSettlement.INSTANCE.write(settlement, byteBuffer);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Settlement settlement) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(settlement);
    }

    public Settlement lift(RustBuffer.ByValue byValue) throws InternalException {
        return FfiConverterRustBuffer.super.lift(byValue);
    }

    public RustBuffer.ByValue lower(Settlement settlement) {
        return FfiConverterRustBuffer.super.lower(settlement);
    }
}
