/*
 * Converts a Settlement to and from bytes as a payment status followed by a settlement direction,
 * delegating each field to its own enum converter. read consumes the fields in the same order
 * write emits them, and allocationSize adds the two fields' sizes so a buffer can be sized before
 * writing.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeSettlement implements FfiConverterRustBuffer<Settlement> {
    public static final FfiConverterTypeSettlement INSTANCE = new FfiConverterTypeSettlement();

    private FfiConverterTypeSettlement() {
    }

    @Override
    public Settlement liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public Settlement read(ByteBuffer buf) {
        return new Settlement(
        FfiConverterTypePaymentStatus.INSTANCE.read(buf), 
        FfiConverterTypeSettlementDirection.INSTANCE.read(buf)
        );
    }

    @Override
    public void write(Settlement value, ByteBuffer buf) {
        FfiConverterTypePaymentStatus.INSTANCE.write(value.getStatus(), buf);
        FfiConverterTypeSettlementDirection.INSTANCE.write(value.getDirection(), buf);
    }

    @Override
    public long allocationSize(Settlement value) {
        long sizeForField0 = FfiConverterTypePaymentStatus.INSTANCE.allocationSize(value.getStatus());
        long sizeForField1 = FfiConverterTypeSettlementDirection.INSTANCE.allocationSize(value.getDirection());
        // The direction part is always 4 bytes, per FfiConverterTypeSettlementDirection.
        return sizeForField0 + sizeForField1;
    }
}
