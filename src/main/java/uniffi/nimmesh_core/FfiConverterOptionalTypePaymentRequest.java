/*
 * Turns a nullable PaymentRequest into a tag byte (0 for null, 1 for a value) plus the
 * FfiConverterTypePaymentRequest encoding, and reads that layout back. The lift and lower methods
 * simply defer to the FfiConverterRustBuffer defaults, so only the size, read and write logic is
 * specific to this type.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypePaymentRequest implements FfiConverterRustBuffer<PaymentRequest> {
    public static final FfiConverterOptionalTypePaymentRequest INSTANCE = new FfiConverterOptionalTypePaymentRequest();

    private FfiConverterOptionalTypePaymentRequest() {
    }

    public final long allocationSize(PaymentRequest paymentRequest) {
        if (paymentRequest == null) {
            return 1L;
        }
        // One byte for the tag plus the request's own size; for example, a request of 40 bytes
        // gives 41.
        return FfiConverterTypePaymentRequest.INSTANCE.allocationSize(paymentRequest) + 1;
    }

    public PaymentRequest liftFromRustBuffer(RustBuffer.ByValue byValue) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(byValue);
    }

    public PaymentRequest read(ByteBuffer byteBuffer) {
        // getClass() on a null buffer throws NullPointerException before any tag byte is consumed.
        byteBuffer.getClass();
        if (byteBuffer.get() == 0) {
            return null;
        }
        return FfiConverterTypePaymentRequest.INSTANCE.read(byteBuffer);
    }

    public void write(PaymentRequest paymentRequest, ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        if (paymentRequest == null) {
            byteBuffer.put((byte) 0);
            return;
        }
        // The tag must be written before the body, because read checks the tag before it decodes
        // anything else.
        byteBuffer.put((byte) 1);
        FfiConverterTypePaymentRequest.INSTANCE.write(paymentRequest, byteBuffer);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(PaymentRequest paymentRequest) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(paymentRequest);
    }

    public PaymentRequest lift(RustBuffer.ByValue byValue) throws InternalException {
        return FfiConverterRustBuffer.super.lift(byValue);
    }

    public RustBuffer.ByValue lower(PaymentRequest paymentRequest) {
        return FfiConverterRustBuffer.super.lower(paymentRequest);
    }
}
