/*
 * Serializes a List of FfiChatMessage as a 4-byte element count followed by each message's
 * FfiConverterTypeFfiChatMessage encoding in list order, and parses that layout back into a new
 * ArrayList. The Object-typed overloads cast their argument and forward to the List-typed ones, so
 * callers that only know the raw interface type still reach the same code.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.SizeSum;
import unnamed.SizeValue;

public final class FfiConverterSequenceTypeFfiChatMessage implements FfiConverterRustBuffer {
    public static final FfiConverterSequenceTypeFfiChatMessage INSTANCE = new FfiConverterSequenceTypeFfiChatMessage();

    private FfiConverterSequenceTypeFfiChatMessage() {
    }

    /**
     * Adds the 4-byte count header to the sum of each message's size; two messages of 10 and 15
     * bytes give 25 + 4 = 29, and an empty list gives 4.
     */
    public long allocationSize(List<FfiChatMessage> list) {
        list.getClass();
        List sizes = new ArrayList(CollectionUtils.sizeOf(list));
        Iterator<FfiChatMessage> it = list.iterator();
        while (it.hasNext()) {
            sizes.add(new SizeValue(FfiConverterTypeFfiChatMessage.INSTANCE.allocationSize(it.next())));
        }
        return SizeSum.sum(sizes) + 4;
    }

    public Object lift(Object obj) throws InternalException {
        return lift((RustBuffer.ByValue) obj);
    }

    public List<FfiChatMessage> liftFromRustBuffer(RustBuffer.ByValue byValue) throws InternalException {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(byValue);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((List) obj);
    }

    public List<FfiChatMessage> read(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        // The count is a signed 4-byte int read first; zero yields an empty list, and a negative
        // count makes the ArrayList constructor throw IllegalArgumentException.
        int count = byteBuffer.getInt();
        List result = new ArrayList(count);
        for (int index = 0; index < count; index++) {
            result.add(FfiConverterTypeFfiChatMessage.INSTANCE.read(byteBuffer));
        }
        return result;
    }

    public void write(List<FfiChatMessage> list, ByteBuffer byteBuffer) {
        list.getClass();
        byteBuffer.getClass();
        // The count goes first so that read knows how many messages to decode; the elements are
        // then written in the list's iteration order, which read restores.
        byteBuffer.putInt(list.size());
        for (FfiChatMessage ffiChatMessage : list) {
            FfiConverterTypeFfiChatMessage.INSTANCE.write(ffiChatMessage, byteBuffer);
        }
    }

    public RustBuffer.ByValue lower(Object obj) {
        return lower((List) obj);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(List<FfiChatMessage> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    public List<FfiChatMessage> lift(RustBuffer.ByValue byValue) throws InternalException {
        return (List) FfiConverterRustBuffer.super.lift(byValue);
    }

    public RustBuffer.ByValue lower(List<FfiChatMessage> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    public void write(Object obj, ByteBuffer byteBuffer) {
        write((List) obj, byteBuffer);
    }

    public long allocationSize(Object obj) {
        return allocationSize((List) obj);
    }
}
