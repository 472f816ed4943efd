/*
 * Lays out a List of FfiTxRecord as an int count of 4 bytes followed by each record's
 * FfiConverterTypeFfiTxRecord bytes in order, and rebuilds such a list from the same layout. Each
 * Object-typed overload casts to List and forwards, so every route ends up in the typed sizing,
 * writing or reading logic.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.SizeSum;
import unnamed.SizeValue;

public final class FfiConverterSequenceTypeFfiTxRecord implements FfiConverterRustBuffer {
    public static final FfiConverterSequenceTypeFfiTxRecord INSTANCE = new FfiConverterSequenceTypeFfiTxRecord();

    private FfiConverterSequenceTypeFfiTxRecord() {
    }

    /**
     * Sums every record's size and adds 4 for the count; records of 16, 16 and 20 bytes give 52 +
     * 4 = 56.
     */
    public long allocationSize(List<FfiTxRecord> list) {
        list.getClass();
        List sizes = new ArrayList(CollectionUtils.sizeOf(list));
        Iterator<FfiTxRecord> it = list.iterator();
        while (it.hasNext()) {
            sizes.add(new SizeValue(FfiConverterTypeFfiTxRecord.INSTANCE.allocationSize(it.next())));
        }
        return SizeSum.sum(sizes) + 4;
    }

    public Object lift(Object obj) throws InternalException {
        return lift((RustBuffer.ByValue) obj);
    }

    public List<FfiTxRecord> liftFromRustBuffer(RustBuffer.ByValue byValue) throws InternalException {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(byValue);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((List) obj);
    }

    public List<FfiTxRecord> read(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        // The count is read as a signed int; a negative value makes new ArrayList throw
        // IllegalArgumentException, and zero returns an empty list.
        int count = byteBuffer.getInt();
        List result = new ArrayList(count);
        for (int index = 0; index < count; index++) {
            result.add(FfiConverterTypeFfiTxRecord.INSTANCE.read(byteBuffer));
        }
        return result;
    }

    public void write(List<FfiTxRecord> list, ByteBuffer byteBuffer) {
        list.getClass();
        byteBuffer.getClass();
        // The header carries list.size(), and the records follow in iteration order, which is the
        // order read adds them back.
        byteBuffer.putInt(list.size());
        for (FfiTxRecord ffiTxRecord : list) {
            FfiConverterTypeFfiTxRecord.INSTANCE.write(ffiTxRecord, byteBuffer);
        }
    }

    public RustBuffer.ByValue lower(Object obj) {
        return lower((List) obj);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(List<FfiTxRecord> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    public List<FfiTxRecord> lift(RustBuffer.ByValue byValue) throws InternalException {
        return (List) FfiConverterRustBuffer.super.lift(byValue);
    }

    public RustBuffer.ByValue lower(List<FfiTxRecord> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    public void write(Object obj, ByteBuffer byteBuffer) {
        write((List) obj, byteBuffer);
    }

    /**
     * Casts to List and forwards; a non-List argument throws ClassCastException.
     */
    public long allocationSize(Object obj) {
        return allocationSize((List) obj);
    }
}
