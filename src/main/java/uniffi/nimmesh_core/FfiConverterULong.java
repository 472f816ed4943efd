/*
 * Converts 64-bit integers between the ULong wrapper and the raw long and byte forms used across
 * the native boundary. Each Object-typed override casts its argument, takes ULong.value, and hands
 * the bare long to a matching long overload that does the real work. read and write move exactly 8
 * bytes through a ByteBuffer. The two RustBuffer methods rewrap or unwrap a ULong around the
 * FfiConverter interface defaults.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

import unnamed.ULong;

public final class FfiConverterULong implements FfiConverter {
    /**
     * The constructor is private, so this shared instance is the only one.
     */
    public static final FfiConverterULong INSTANCE = new FfiConverterULong();
    private FfiConverterULong() {
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize(((ULong) value).value);
    }
    
    public long allocationSize(long v) {
        // Always 8 bytes, the fixed width that write puts into the buffer, whatever the
        // value.
        return 8L;
    }
    
    @Override
    public Object lift(Object value) {
        // Accepts any Number and keeps its long bits, so a boxed Integer or Long both work.
        return new ULong(lift(((Number) value).longValue()));
    }
    
    public long lift(long v) {
        return v;
    }
    
    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return new ULong(liftLongFromRustBuffer(rbuf));
    }
    
    public long liftLongFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        // The interface default returns an Object, which is cast to ULong before its value is
        // taken.
        return ((ULong) FfiConverter.super.liftFromRustBuffer(rbuf)).value;
    }
    
    @Override
    public Object lower(Object value) {
        return lower(((ULong) value).value);
    }
    
    /**
     * Returns the value unchanged, boxed as a Long for the native call.
     */
    public Long lower(long v) {
        return v;
    }
    
    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer(((ULong) value).value);
    }
    
    public RustBuffer.ByValue lowerIntoRustBuffer(long value) {
        // The long is wrapped back into a ULong because the interface default takes the Object
        // form.
        return FfiConverter.super.lowerIntoRustBuffer(new ULong(value));
    }
    
    @Override
    public Object read(ByteBuffer buf) {
        return new ULong(readLong(buf));
    }
    
    public long readLong(ByteBuffer buf) {
        // getLong consumes 8 bytes at the buffer's position, in the buffer's current byte order.
        return lift(buf.getLong());
    }
    
    @Override
    public void write(Object value, ByteBuffer buf) {
        write(((ULong) value).value, buf);
    }
    
    public void write(long value, ByteBuffer buf) {
        // Writes exactly 8 bytes, matching the size reported by allocationSize.
        buf.putLong(value);
    }
}
