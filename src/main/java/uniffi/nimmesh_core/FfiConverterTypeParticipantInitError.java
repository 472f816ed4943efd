/*
 * Converts ParticipantInitException to and from a tagged encoding. A 4-byte int tag, 1 for
 * BadInput and 2 for Gateway, is followed by that variant's reason string. read dispatches on the
 * tag with a switch, while allocationSize and write pick the variant with instanceof. The tag
 * numbers in all three must agree, or a BadInput written here would read back as Gateway.
 * Rust-buffer conversion goes through the FfiConverterRustBuffer defaults.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

import unnamed.Preconditions;

public final class FfiConverterTypeParticipantInitError implements FfiConverterRustBuffer<ParticipantInitException> {
    public static final FfiConverterTypeParticipantInitError INSTANCE = new FfiConverterTypeParticipantInitError();

    private FfiConverterTypeParticipantInitError() {}

    @Override
    public ParticipantInitException liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);}
    @Override
    public ParticipantInitException read(ByteBuffer buf) {
        // Both known tags are followed by a string, which is read right after the tag is consumed.
        switch (buf.getInt()) {
            case 1:
                return new ParticipantInitException.BadInput(FfiConverterString.INSTANCE.read(buf));
            case 2:
                return new ParticipantInitException.Gateway(FfiConverterString.INSTANCE.read(buf));
            default:
                // Unknown tags go to Preconditions.fail. The null is returned only if that call
                // returns.
                Preconditions.fail("invalid error enum value, something is very wrong!!");
                return null;
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(ParticipantInitException value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);}
    @Override
    public long allocationSize(ParticipantInitException value) {
        if (value instanceof ParticipantInitException.BadInput) {
            // The tag's 4 bytes plus the encoded size of the reason string.
            return (
                4L +
                FfiConverterString.INSTANCE.allocationSize(((ParticipantInitException.BadInput) value).getReason())
            );
        }
        if (value instanceof ParticipantInitException.Gateway) {
            return (
                4L +
                FfiConverterString.INSTANCE.allocationSize(((ParticipantInitException.Gateway) value).getReason())
            );
        }
        // Only reached for a value that matches neither variant.
        Preconditions.noWhenBranchMatched();
        return 0L;
    }

    @Override
    public void write(ParticipantInitException value, ByteBuffer buf) {
        if (value instanceof ParticipantInitException.BadInput) {
            // The tag goes first, then the reason, the same order in which read consumes them.
            buf.putInt(1);
            FfiConverterString.INSTANCE.write(((ParticipantInitException.BadInput) value).getReason(), buf);
            return;
        }
        if (value instanceof ParticipantInitException.Gateway) {
            buf.putInt(2);
            FfiConverterString.INSTANCE.write(((ParticipantInitException.Gateway) value).getReason(), buf);
            return;
        }
        Preconditions.noWhenBranchMatched();
    }

    @Override
    public ParticipantInitException lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(ParticipantInitException value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

}
