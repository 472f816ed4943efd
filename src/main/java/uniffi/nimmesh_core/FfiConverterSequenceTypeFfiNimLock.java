/*
 * Converts a List of FfiNimLock to and from a byte layout that begins with the element count as a
 * 4-byte int and continues with each lock's FfiConverterTypeFfiNimLock bytes. allocationSize,
 * write and read all follow this layout, and the Object overloads just cast to List and call their
 * typed counterparts.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.SizeSum;
import unnamed.SizeValue;

public final class FfiConverterSequenceTypeFfiNimLock implements FfiConverterRustBuffer {
    public static final FfiConverterSequenceTypeFfiNimLock INSTANCE = new FfiConverterSequenceTypeFfiNimLock();

    private FfiConverterSequenceTypeFfiNimLock() {
    }

    /**
     * The total is the per-lock sizes summed plus 4 for the count; three locks of 8 bytes each
     * give 24 + 4 = 28.
     */
    public long allocationSize(List<FfiNimLock> list) {
        list.getClass();
        List sizes = new ArrayList(CollectionUtils.sizeOf(list));
        Iterator<FfiNimLock> it = list.iterator();
        while (it.hasNext()) {
            sizes.add(new SizeValue(FfiConverterTypeFfiNimLock.INSTANCE.allocationSize(it.next())));
        }
        return SizeSum.sum(sizes) + 4;
    }

    public Object lift(Object obj) throws InternalException {
        return lift((RustBuffer.ByValue) obj);
    }

    public List<FfiNimLock> liftFromRustBuffer(RustBuffer.ByValue byValue) throws InternalException {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(byValue);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((List) obj);
    }

    public List<FfiNimLock> read(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        // Because no bounds check is made on the count, each iteration relies on the element
        // reader to consume exactly one lock's bytes, so a count larger than the remaining data
        // ends in an exception from the buffer.
        int count = byteBuffer.getInt();
        List result = new ArrayList(count);
        for (int index = 0; index < count; index++) {
            result.add(FfiConverterTypeFfiNimLock.INSTANCE.read(byteBuffer));
        }
        return result;
    }

    public void write(List<FfiNimLock> list, ByteBuffer byteBuffer) {
        list.getClass();
        byteBuffer.getClass();
        // list.size() is written as the header, and the elements follow in iteration order,
        // matching the order in which read adds them.
        byteBuffer.putInt(list.size());
        for (FfiNimLock ffiNimLock : list) {
            FfiConverterTypeFfiNimLock.INSTANCE.write(ffiNimLock, byteBuffer);
        }
    }

    public RustBuffer.ByValue lower(Object obj) {
        return lower((List) obj);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(List<FfiNimLock> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    public List<FfiNimLock> lift(RustBuffer.ByValue byValue) throws InternalException {
        return (List) FfiConverterRustBuffer.super.lift(byValue);
    }

    public RustBuffer.ByValue lower(List<FfiNimLock> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    public void write(Object obj, ByteBuffer byteBuffer) {
        write((List) obj, byteBuffer);
    }

    /**
     * Casts to List before delegating, so passing any other type throws ClassCastException.
     */
    public long allocationSize(Object obj) {
        return allocationSize((List) obj);
    }
}
