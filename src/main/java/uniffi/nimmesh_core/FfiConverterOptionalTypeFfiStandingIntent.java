/*
 * Encodes an optional FfiStandingIntent as a one-byte presence tag followed, when present, by the
 * bytes FfiConverterTypeFfiStandingIntent produces, and decodes that same layout back.
 * allocationSize, write and read must stay in step: the tag always comes first and takes one byte,
 * and the element bytes follow it directly.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeFfiStandingIntent implements FfiConverterRustBuffer<FfiStandingIntent> {
    /**
     * Single shared converter; the private constructor keeps any other instance from being
     * created.
     */
    public static final FfiConverterOptionalTypeFfiStandingIntent INSTANCE = new FfiConverterOptionalTypeFfiStandingIntent();

    private FfiConverterOptionalTypeFfiStandingIntent() {
    }

    public final long allocationSize(FfiStandingIntent ffiStandingIntent) {
        if (ffiStandingIntent == null) {
            return 1L;
        }
        // The tag byte adds one to the element's own size, so an intent that needs 12 bytes
        // reserves 13, while null reserves just the tag.
        return FfiConverterTypeFfiStandingIntent.INSTANCE.allocationSize(ffiStandingIntent) + 1;
    }

    public FfiStandingIntent liftFromRustBuffer(RustBuffer.ByValue byValue) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(byValue);
    }

    public FfiStandingIntent read(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        // Only a tag of exactly 0 means absent; any other byte value is read as present, and the
        // element decoding starts right after the tag.
        if (byteBuffer.get() == 0) {
            return null;
        }
        return FfiConverterTypeFfiStandingIntent.INSTANCE.read(byteBuffer);
    }

    public void write(FfiStandingIntent ffiStandingIntent, ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        if (ffiStandingIntent == null) {
            byteBuffer.put((byte) 0);
            return;
        }
        byteBuffer.put((byte) 1);
        FfiConverterTypeFfiStandingIntent.INSTANCE.write(ffiStandingIntent, byteBuffer);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(FfiStandingIntent ffiStandingIntent) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(ffiStandingIntent);
    }

    public FfiStandingIntent lift(RustBuffer.ByValue byValue) throws InternalException {
        return FfiConverterRustBuffer.super.lift(byValue);
    }

    public RustBuffer.ByValue lower(FfiStandingIntent ffiStandingIntent) {
        return FfiConverterRustBuffer.super.lower(ffiStandingIntent);
    }
}
