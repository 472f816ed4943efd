/*
 * Encodes a List of FfiSwapMatch as a 4-byte count followed by each match's
 * FfiConverterTypeFfiSwapMatch encoding, and decodes that back into a freshly allocated ArrayList
 * of the same length. The sizing, writing and reading paths share this layout; the Object-typed
 * methods only cast and forward to the List-typed versions.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.SizeSum;
import unnamed.SizeValue;

public final class FfiConverterSequenceTypeFfiSwapMatch implements FfiConverterRustBuffer {
    public static final FfiConverterSequenceTypeFfiSwapMatch INSTANCE = new FfiConverterSequenceTypeFfiSwapMatch();

    private FfiConverterSequenceTypeFfiSwapMatch() {
    }

    /**
     * Each match's size is collected and summed, then 4 is added for the header; one match of 30
     * bytes reports 34.
     */
    public long allocationSize(List<FfiSwapMatch> list) {
        list.getClass();
        List sizes = new ArrayList(CollectionUtils.sizeOf(list));
        Iterator<FfiSwapMatch> it = list.iterator();
        while (it.hasNext()) {
            sizes.add(new SizeValue(FfiConverterTypeFfiSwapMatch.INSTANCE.allocationSize(it.next())));
        }
        return SizeSum.sum(sizes) + 4;
    }

    public Object lift(Object obj) throws InternalException {
        return lift((RustBuffer.ByValue) obj);
    }

    public List<FfiSwapMatch> liftFromRustBuffer(RustBuffer.ByValue byValue) throws InternalException {
        return (List) FfiConverterRustBuffer.super.liftFromRustBuffer(byValue);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((List) obj);
    }

    public List<FfiSwapMatch> read(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        // Reading the count first fixes how many matches are decoded; a count of 0 returns an
        // empty list without touching any further bytes.
        int count = byteBuffer.getInt();
        List result = new ArrayList(count);
        for (int index = 0; index < count; index++) {
            result.add(FfiConverterTypeFfiSwapMatch.INSTANCE.read(byteBuffer));
        }
        return result;
    }

    public void write(List<FfiSwapMatch> list, ByteBuffer byteBuffer) {
        list.getClass();
        byteBuffer.getClass();
        // Writes the header before the elements, which are then emitted in the list's own order so
        // that read reproduces that order.
        byteBuffer.putInt(list.size());
        for (FfiSwapMatch ffiSwapMatch : list) {
            FfiConverterTypeFfiSwapMatch.INSTANCE.write(ffiSwapMatch, byteBuffer);
        }
    }

    public RustBuffer.ByValue lower(Object obj) {
        return lower((List) obj);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(List<FfiSwapMatch> list) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(list);
    }

    public List<FfiSwapMatch> lift(RustBuffer.ByValue byValue) throws InternalException {
        return (List) FfiConverterRustBuffer.super.lift(byValue);
    }

    public RustBuffer.ByValue lower(List<FfiSwapMatch> list) {
        return FfiConverterRustBuffer.super.lower(list);
    }

    public void write(Object obj, ByteBuffer byteBuffer) {
        write((List) obj, byteBuffer);
    }

    /**
     * The cast to List means an argument of any other type fails with ClassCastException.
     */
    public long allocationSize(Object obj) {
        return allocationSize((List) obj);
    }
}
