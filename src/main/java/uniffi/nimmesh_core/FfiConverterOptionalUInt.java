/*
 * Carries an optional unsigned int, held in a UIntValue wrapper, across the buffer as a one-byte
 * presence tag plus, when present, the FfiConverterUInt encoding of its value field. Null stands
 * for absence; read rebuilds a new wrapper around the decoded number.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

import unnamed.UIntValue;

public final class FfiConverterOptionalUInt implements FfiConverterRustBuffer<UIntValue> {
    public static final FfiConverterOptionalUInt INSTANCE = new FfiConverterOptionalUInt();

    private FfiConverterOptionalUInt() {
    }

    public final long allocationSize(UIntValue uIntValue) {
        if (uIntValue == null) {
            return 1L;
        }
        // The size is one tag byte plus whatever FfiConverterUInt reports for the wrapped value.
        return FfiConverterUInt.INSTANCE.allocationSize(uIntValue.value) + 1;
    }

    public UIntValue lift(RustBuffer.ByValue byValue) throws InternalException {
        return FfiConverterRustBuffer.super.lift(byValue);
    }

    public UIntValue liftFromRustBuffer(RustBuffer.ByValue byValue) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(byValue);
    }

    public RustBuffer.ByValue lower(UIntValue uIntValue) {
        return FfiConverterRustBuffer.super.lower(uIntValue);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(UIntValue uIntValue) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(uIntValue);
    }

    public UIntValue read(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        // A tag of 0 yields null; any other tag value leads to an int being read and wrapped in a
        // new UIntValue.
        if (byteBuffer.get() == 0) {
            return null;
        }
        return new UIntValue(FfiConverterUInt.INSTANCE.readInt(byteBuffer));
    }

    public void write(UIntValue uIntValue, ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        if (uIntValue == null) {
            byteBuffer.put((byte) 0);
            return;
        }
        byteBuffer.put((byte) 1);
        // Only the wrapped value field is encoded, after tag 1; the wrapper object itself is not
        // written.
        FfiConverterUInt.INSTANCE.write(uIntValue.value, byteBuffer);
    }
}
