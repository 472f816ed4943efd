/*
 * Serializes FfiChatMessage into a shared buffer in this order: three length-prefixed strings (id,
 * nickname, text), an unsigned 64-bit millisecond timestamp, then a mine flag. read, write and
 * allocationSize must agree on this order, because nothing in the buffer marks where one field
 * ends. Whole-buffer lifting and lowering come from the FfiConverterRustBuffer defaults.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFfiChatMessage implements FfiConverterRustBuffer<FfiChatMessage> {
    public static final FfiConverterTypeFfiChatMessage INSTANCE = new FfiConverterTypeFfiChatMessage();

    private FfiConverterTypeFfiChatMessage() {
    }

    @Override
    public FfiChatMessage read(ByteBuffer buf) {
        return new FfiChatMessage(
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterBoolean.INSTANCE.read(buf),
            null
        );
    }

    @Override
    public long allocationSize(FfiChatMessage value) {
        // The total is an upper bound, because each string counts as 3 bytes per char plus a
        // 4-byte length. For id "ab", an empty nickname and text "hi", the strings count 10 + 4 +
        // 10 = 24 bytes before the timestamp and flag are added.
        return (
            FfiConverterString.INSTANCE.allocationSize(value.getId()) +
            FfiConverterString.INSTANCE.allocationSize(value.getNickname()) +
            FfiConverterString.INSTANCE.allocationSize(value.getText()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getTimestampMs()) +
            FfiConverterBoolean.INSTANCE.allocationSize(value.getMine())
        );
    }

    @Override
    public void write(FfiChatMessage value, ByteBuffer buf) {
            // Each string write puts its byte count first, and read uses that count to find where
            // the next field starts.
            FfiConverterString.INSTANCE.write(value.getId(), buf);
            FfiConverterString.INSTANCE.write(value.getNickname(), buf);
            FfiConverterString.INSTANCE.write(value.getText(), buf);
            FfiConverterULong.INSTANCE.write(value.getTimestampMs(), buf);
            FfiConverterBoolean.INSTANCE.write(value.getMine(), buf);
    }

    @Override
    public FfiChatMessage liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(FfiChatMessage value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public FfiChatMessage lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(FfiChatMessage value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
