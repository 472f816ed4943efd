/*
 * Encodes PaymentStatus enum constants as a 4-byte int holding the ordinal plus one, and decodes
 * with the reverse lookup into PaymentStatus.values(). Because the number comes from declaration
 * order, reordering or inserting constants changes what each wire value means.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypePaymentStatus implements FfiConverterRustBuffer<PaymentStatus> {
    public static final FfiConverterTypePaymentStatus INSTANCE = new FfiConverterTypePaymentStatus();

    private FfiConverterTypePaymentStatus() {}

    @Override
    public PaymentStatus liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);}
    @Override
    public PaymentStatus read(ByteBuffer buf) {
        try {
            // Wire value 2 gives values()[1]. A 0 gives index -1 and throws, as does any value
            // beyond the constant count, and the exception is rewrapped as a RuntimeException that
            // keeps the cause.
            return PaymentStatus.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(PaymentStatus value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);}
    @Override
    public long allocationSize(PaymentStatus value) {
        // Fixed at the 4 bytes of the int that write puts.
        return 4L;
    }

    @Override
    public void write(PaymentStatus value, ByteBuffer buf) {
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public PaymentStatus lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(PaymentStatus value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

}
