/*
 * Serializes a PaymentRequest record as an address string, an unsigned 64-bit amount and an
 * optional message string, in that fixed order. read, write and allocationSize must walk the
 * fields identically. The buffer holds no field names, so a change in one order would misread
 * every later field. Rust-buffer lifting and lowering rely on the FfiConverterRustBuffer defaults
 * built on these three methods.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypePaymentRequest implements FfiConverterRustBuffer<PaymentRequest> {
    public static final FfiConverterTypePaymentRequest INSTANCE = new FfiConverterTypePaymentRequest();

    private FfiConverterTypePaymentRequest() {}

    @Override
    public PaymentRequest liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);}
    @Override
    public PaymentRequest read(ByteBuffer buf) {
        // The trailing null is a fourth constructor argument that write never encodes, so it adds
        // nothing to the buffer.
        return new PaymentRequest(
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            null
        );
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(PaymentRequest value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);}
    @Override
    public long allocationSize(PaymentRequest value) {
        return (
            FfiConverterString.INSTANCE.allocationSize(value.getAddress()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getAmountLuna()) +
            FfiConverterOptionalString.INSTANCE.allocationSize(value.getMessage())
        );
    }

    @Override
    public void write(PaymentRequest value, ByteBuffer buf) {
            FfiConverterString.INSTANCE.write(value.getAddress(), buf);
            FfiConverterULong.INSTANCE.write(value.getAmountLuna(), buf);
            FfiConverterOptionalString.INSTANCE.write(value.getMessage(), buf);
    }

    @Override
    public PaymentRequest lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(PaymentRequest value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

}
