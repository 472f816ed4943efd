/*
 * Converts Java strings to and from UTF-8 bytes for the Rust side, in two forms. lift and lower
 * move one string as the whole content of its own RustBuffer, so the buffer's length is the
 * string's size. read and write place a string inside a larger shared buffer as a 4-byte byte
 * count followed by the bytes. Both lower and write encode through toUtf8, so a string that cannot
 * be encoded fails the same way in each.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

import unnamed.Charsets;

public final class FfiConverterString implements FfiConverter<String, RustBuffer.ByValue> {
    public static final FfiConverterString INSTANCE = new FfiConverterString();

    private FfiConverterString() {
    }

    @Override
    public String lift(RustBuffer.ByValue value) {
        // The finally block frees the buffer even when copying or decoding throws, so value must
        // not be used after this call.
        try {
            byte[] byteArr = new byte[(int)value.len];
            value.asByteBuffer().get(byteArr);
            return new String(byteArr, Charsets.UTF_8);
        } finally {
            RustBuffer.Companion.free$core(value);
        }
    }

    @Override
    public String liftFromRustBuffer(RustBuffer.ByValue value) throws InternalException {
        return FfiConverter.super.liftFromRustBuffer(value);
    }

    @Override
    public String read(ByteBuffer buf) {
        // The count is in bytes, not chars: for "hé" it is 3, one byte for 'h' and two for 'é', so
        // exactly 3 bytes are consumed next.
        byte[] byteArr = new byte[buf.getInt()];
        buf.get(byteArr);
        return new String(byteArr, Charsets.UTF_8);
    }

    @Override
    public RustBuffer.ByValue lower(String value) {
        ByteBuffer byteBuf = toUtf8(value);
        // The allocation is exactly the encoded size with no length prefix, for example 3 bytes
        // for "hé".
        RustBuffer.ByValue rbuf = RustBuffer.Companion.alloc$core(byteBuf.limit());
        rbuf.asByteBuffer().put(byteBuf);
        return rbuf;
    }

    public final ByteBuffer toUtf8(String value) {
        try {
            CharsetEncoder encoder = Charsets.UTF_8.newEncoder();
            // Make sure we don't have invalid UTF-16, check for lone surrogates.
            encoder.onMalformedInput(CodingErrorAction.REPORT);
            return encoder.encode(CharBuffer.wrap(value));
        } catch (Throwable e) {
            // A checked CharacterCodingException from encode is rethrown unchanged instead of
            // being wrapped.
            throw sneakyThrow(e);
        }
    }

    @Override
    public long allocationSize(String value) {
        int sizeForLength = 4;
        // This is an upper bound, not the exact size: one char needs at most 3 bytes, and a
        // surrogate pair (2 chars) needs 4. For "hé" this gives 2 * 3 + 4 = 10, while write puts 7
        // bytes.
        long sizeForString = (long)value.length() * 3L; // UTF8 chars can be up to 3 bytes.
        return sizeForString + sizeForLength;
    }

    @Override
    public void write(String value, ByteBuffer buf) {
        ByteBuffer byteBuf = toUtf8(value);
        // Length prefix is the number of encoded bytes, not the number of chars.
        buf.putInt(byteBuf.limit());
        buf.put(byteBuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(String value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the throwable propagates as it is. The method never returns;
        // its RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
