/*
 * Serializes a nullable TransferIntent as one presence byte followed, if present, by the
 * FfiConverterTypeTransferIntent bytes, and deserializes it in the same order. The size this
 * converter reports covers the tag as well as the body, so a buffer sized with it fits what write
 * produces.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeTransferIntent implements FfiConverterRustBuffer<TransferIntent> {
    public static final FfiConverterOptionalTypeTransferIntent INSTANCE = new FfiConverterOptionalTypeTransferIntent();

    private FfiConverterOptionalTypeTransferIntent() {
    }

    public final long allocationSize(TransferIntent transferIntent) {
        if (transferIntent == null) {
            return 1L;
        }
        // For example, an intent whose encoding takes 20 bytes reports 21 here, counting the tag.
        return FfiConverterTypeTransferIntent.INSTANCE.allocationSize(transferIntent) + 1;
    }

    public TransferIntent liftFromRustBuffer(RustBuffer.ByValue byValue) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(byValue);
    }

    public TransferIntent read(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        // Any tag other than 0 is treated as present, so the intent's bytes are decoded from the
        // position just after the tag.
        if (byteBuffer.get() == 0) {
            return null;
        }
        return FfiConverterTypeTransferIntent.INSTANCE.read(byteBuffer);
    }

    public void write(TransferIntent transferIntent, ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        // For null, only tag 0 is written and no body follows; read returns null at that point
        // without reading further.
        if (transferIntent == null) {
            byteBuffer.put((byte) 0);
            return;
        }
        byteBuffer.put((byte) 1);
        FfiConverterTypeTransferIntent.INSTANCE.write(transferIntent, byteBuffer);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(TransferIntent transferIntent) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(transferIntent);
    }

    public TransferIntent lift(RustBuffer.ByValue byValue) throws InternalException {
        return FfiConverterRustBuffer.super.lift(byValue);
    }

    public RustBuffer.ByValue lower(TransferIntent transferIntent) {
        return FfiConverterRustBuffer.super.lower(transferIntent);
    }
}
