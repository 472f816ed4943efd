/*
 * Converts GatewayInitException variants to and from a tagged byte encoding. The encoding starts
 * with a 4-byte int tag, 1 for Unsupported and 2 for Rpc, and Rpc is followed by its reason
 * string. read switches on the tag, while allocationSize and write test the variant with
 * instanceof. All three must use the same tag numbers, or a written error would read back as the
 * other variant. Rust-buffer lifting and lowering go through the FfiConverterRustBuffer defaults.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

import unnamed.Preconditions;

public final class FfiConverterTypeGatewayInitError implements FfiConverterRustBuffer<GatewayInitException> {
    public static final FfiConverterTypeGatewayInitError INSTANCE = new FfiConverterTypeGatewayInitError();

    private FfiConverterTypeGatewayInitError() {}

    @Override
    public GatewayInitException liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);}
    @Override
    public GatewayInitException read(ByteBuffer buf) {
        switch (buf.getInt()) {
            case 1:
                return new GatewayInitException.Unsupported();
            case 2:
                return new GatewayInitException.Rpc(FfiConverterString.INSTANCE.read(buf));
            default:
                // Any tag other than 1 or 2 goes to Preconditions.fail. The null after it is
                // returned only if that call returns normally.
                Preconditions.fail("invalid error enum value, something is very wrong!!");
                return null;
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(GatewayInitException value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);}
    @Override
    public long allocationSize(GatewayInitException value) {
        if (value instanceof GatewayInitException.Unsupported) {
            // Unsupported carries no payload, so only the 4 bytes of the int tag are counted.
            return (
                4L
            );
        }
        if (value instanceof GatewayInitException.Rpc) {
            return (
                4L +
                FfiConverterString.INSTANCE.allocationSize(((GatewayInitException.Rpc) value).getReason())
            );
        }
        // Reached only for a subclass that neither instanceof check matches.
        Preconditions.noWhenBranchMatched();
        return 0L;
    }

    @Override
    public void write(GatewayInitException value, ByteBuffer buf) {
        if (value instanceof GatewayInitException.Unsupported) {
            buf.putInt(1);
            return;
        }
        if (value instanceof GatewayInitException.Rpc) {
            buf.putInt(2);
            FfiConverterString.INSTANCE.write(((GatewayInitException.Rpc) value).getReason(), buf);
            return;
        }
        Preconditions.noWhenBranchMatched();
    }

    @Override
    public GatewayInitException lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(GatewayInitException value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

}
