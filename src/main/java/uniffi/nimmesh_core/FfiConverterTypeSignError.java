/*
 * Encodes and decodes the three SignException variants as an integer tag from 1 to 3 followed by
 * the variant's reason string. read dispatches on the tag, while write and allocationSize match on
 * the runtime variant with pattern switches, so the tag numbers in all three methods must stay in
 * step. allocationSize counts 4 bytes for the tag plus the encoded reason.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

import unnamed.Preconditions;

/**
 * Converter for {@link SignException}; each variant is a 1-based tag followed by its reason string.
 */
public final class FfiConverterTypeSignError implements FfiConverterRustBuffer<SignException> {
    public static final FfiConverterTypeSignError INSTANCE = new FfiConverterTypeSignError();

    private FfiConverterTypeSignError() {
    }

    @Override
    public SignException liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public SignException read(ByteBuffer buf) {
        // The tag is consumed first; the reason string read in each case comes right after it in
        // the buffer.
        switch (buf.getInt()) {
            case 1: return new SignException.BadAddress(
                FfiConverterString.INSTANCE.read(buf)
                );
            case 2: return new SignException.BadKeyMaterial(
                FfiConverterString.INSTANCE.read(buf)
                );
            case 3: return new SignException.Delegated(
                FfiConverterString.INSTANCE.read(buf)
                );
            default:
                // Any tag other than 1, 2 or 3 reaches this branch, which hands the message to
                // Preconditions.fail.
                Preconditions.fail("invalid error enum value, something is very wrong!!");
                return null;
        }
    }

    @Override
    public void write(SignException value, ByteBuffer buf) {
        switch (value) {
            case SignException.BadAddress obj -> {
                buf.putInt(1);
                FfiConverterString.INSTANCE.write(obj.getReason(), buf);
            }
            case SignException.BadKeyMaterial obj -> {
                buf.putInt(2);
                FfiConverterString.INSTANCE.write(obj.getReason(), buf);
            }
            case SignException.Delegated obj -> {
                buf.putInt(3);
                FfiConverterString.INSTANCE.write(obj.getReason(), buf);
            }
            default -> Preconditions.unreachable();
        }
    }

    @Override
    public long allocationSize(SignException value) {
        return switch (value) {
            // Example: a BadAddress whose reason encodes in n bytes takes 4 + n, the same bytes
            // that write emits for tag 1.
            case SignException.BadAddress obj -> 
                4 + FfiConverterString.INSTANCE.allocationSize(obj.getReason());
            case SignException.BadKeyMaterial obj -> 
                4 + FfiConverterString.INSTANCE.allocationSize(obj.getReason());
            case SignException.Delegated obj -> 
                4 + FfiConverterString.INSTANCE.allocationSize(obj.getReason());
            default -> {
                Preconditions.unreachable();
                yield 0L;
            }
        };
    }
}
