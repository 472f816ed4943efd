/*
 * Serializes a USDC send result record to and from a byte buffer, field by field. The fields are
 * two strings followed by three unsigned 64-bit values: tx hash, from address, amount, gas limit
 * and gas price. read, write and allocationSize must visit the fields in this same order, because
 * the buffer carries no field names and a mismatch would shift every later field. The Rust-buffer
 * entry points delegate to the FfiConverterRustBuffer defaults, which are built on this class's
 * read, write and allocationSize. One shared INSTANCE is used, and the constructor is private.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFfiUsdcSendResult implements FfiConverterRustBuffer<FfiUsdcSendResult> {
    public static final FfiConverterTypeFfiUsdcSendResult INSTANCE = new FfiConverterTypeFfiUsdcSendResult();

    private FfiConverterTypeFfiUsdcSendResult() {}

    @Override
    public FfiUsdcSendResult liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);}
    @Override
    public FfiUsdcSendResult read(ByteBuffer buf) {
        // The final null fills a sixth constructor parameter that write never emits, so it takes
        // no bytes in the buffer.
        return new FfiUsdcSendResult(
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            null
        );
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(FfiUsdcSendResult value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);}
    @Override
    public long allocationSize(FfiUsdcSendResult value) {
        // Adds up each field's encoded size so the buffer can be sized before write. It must cover
        // exactly the five fields that write emits.
        return (
            FfiConverterString.INSTANCE.allocationSize(value.getTxHash()) +
            FfiConverterString.INSTANCE.allocationSize(value.getFromAddress()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getAmountMicro()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getGasLimit()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getGasPriceWei())
        );
    }

    @Override
    public void write(FfiUsdcSendResult value, ByteBuffer buf) {
            FfiConverterString.INSTANCE.write(value.getTxHash(), buf);
            FfiConverterString.INSTANCE.write(value.getFromAddress(), buf);
            FfiConverterULong.INSTANCE.write(value.getAmountMicro(), buf);
            FfiConverterULong.INSTANCE.write(value.getGasLimit(), buf);
            FfiConverterULong.INSTANCE.write(value.getGasPriceWei(), buf);
    }

    @Override
    public FfiUsdcSendResult lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(FfiUsdcSendResult value) {
        return FfiConverterRustBuffer.super.lower(value);
    }

}
