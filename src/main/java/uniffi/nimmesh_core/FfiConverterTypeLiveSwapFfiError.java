/*
 * Encodes LiveSwapFfiException variants as a 4-byte int tag: 1 Unsupported, 2 BadInput, 3 Refused,
 * 4 Transport. For the last three, a reason string follows the tag. read maps tags to variants
 * with a switch, while allocationSize and write pick the variant with an instanceof chain. All
 * three must keep the same numbering, since the tag alone tells the reader which variant it is and
 * whether a string follows. Adding a variant means adding it to all three methods with one shared
 * tag. Rust-buffer lifting and lowering use the FfiConverterRustBuffer defaults.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

import unnamed.Preconditions;

public final class FfiConverterTypeLiveSwapFfiError implements FfiConverterRustBuffer<LiveSwapFfiException> {
    public static final FfiConverterTypeLiveSwapFfiError INSTANCE = new FfiConverterTypeLiveSwapFfiError();

    private FfiConverterTypeLiveSwapFfiError() {}

    @Override
    public LiveSwapFfiException liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);}
    @Override
    public LiveSwapFfiException read(ByteBuffer buf) {
        // The tag is consumed before the switch, so for tags 2 to 4 the buffer is already
        // positioned at the reason string.
        switch (buf.getInt()) {
            case 1:
                return new LiveSwapFfiException.Unsupported();
            case 2:
                return new LiveSwapFfiException.BadInput(FfiConverterString.INSTANCE.read(buf));
            case 3:
                return new LiveSwapFfiException.Refused(FfiConverterString.INSTANCE.read(buf));
            case 4:
                return new LiveSwapFfiException.Transport(FfiConverterString.INSTANCE.read(buf));
            default:
                // Tag 0, 5 or any other unknown value is sent to Preconditions.fail. The null is
                // returned only if that call comes back.
                Preconditions.fail("invalid error enum value, something is very wrong!!");
                return null;
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(LiveSwapFfiException value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);}
    @Override
    public long allocationSize(LiveSwapFfiException value) {
        if (value instanceof LiveSwapFfiException.Unsupported) {
            return (
                4L
            );
        }
        if (value instanceof LiveSwapFfiException.BadInput) {
            // BadInput is sized as the tag's 4 bytes plus whatever FfiConverterString reports for
            // its reason. Refused and Transport below are sized the same way.
            return (
                4L +
                FfiConverterString.INSTANCE.allocationSize(((LiveSwapFfiException.BadInput) value).getReason())
            );
        }
        if (value instanceof LiveSwapFfiException.Refused) {
            return (
                4L +
                FfiConverterString.INSTANCE.allocationSize(((LiveSwapFfiException.Refused) value).getReason())
            );
        }
        if (value instanceof LiveSwapFfiException.Transport) {
            return (
                4L +
                FfiConverterString.INSTANCE.allocationSize(((LiveSwapFfiException.Transport) value).getReason())
            );
        }
        // Only reached for a value that is none of the four variants.
        Preconditions.noWhenBranchMatched();
        return 0L;
    }

    @Override
    public void write(LiveSwapFfiException value, ByteBuffer buf) {
        if (value instanceof LiveSwapFfiException.Unsupported) {
            // Unsupported writes the tag alone, matching the 4 bytes counted for it in
            // allocationSize.
            buf.putInt(1);
            return;
        }
        if (value instanceof LiveSwapFfiException.BadInput) {
            buf.putInt(2);
            FfiConverterString.INSTANCE.write(((LiveSwapFfiException.BadInput) value).getReason(), buf);
            return;
        }
        if (value instanceof LiveSwapFfiException.Refused) {
            buf.putInt(3);
            FfiConverterString.INSTANCE.write(((LiveSwapFfiException.Refused) value).getReason(), buf);
            return;
        }
        if (value instanceof LiveSwapFfiException.Transport) {
            buf.putInt(4);
            FfiConverterString.INSTANCE.write(((LiveSwapFfiException.Transport) value).getReason(), buf);
            return;
        }
        Preconditions.noWhenBranchMatched();
    }

    @Override
    public LiveSwapFfiException lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(LiveSwapFfiException value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

}
