package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

import unnamed.ULong;

/**
 * Wraps an unsigned 64-bit value held in ULong.value. The bits pass through unchanged as a Java
 * long, so values above Long.MAX_VALUE read as negative when treated as signed.
 */
public final class FfiConverterULong implements FfiConverter {
    public static final FfiConverterULong INSTANCE = new FfiConverterULong();
    private FfiConverterULong() {
    }

    @Override
    public long allocationSize_I7RO_PI(Object value) {
        return allocationSize_PUiSbYQ(((ULong) value).value);
    }
    
    public long allocationSize_PUiSbYQ(long v) {
        // Always 8 bytes, the fixed width that write_4PLdz1A puts into the buffer, whatever the
        // value.
        return 8L;
    }
    
    @Override
    public Object lift(Object value) {
        return new ULong(lift_I7RO_PI(((Number) value).longValue()));
    }
    
    public long lift_I7RO_PI(long v) {
        return v;
    }
    
    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return new ULong(liftFromRustBuffer_I7RO_PI(rbuf));
    }
    
    public long liftFromRustBuffer_I7RO_PI(RustBuffer.ByValue rbuf) throws InternalException {
        return ((ULong) FfiConverter.super.liftFromRustBuffer(rbuf)).value;
    }
    
    @Override
    public Object lower(Object value) {
        return lower_VKZWuLQ(((ULong) value).value);
    }
    
    public Long lower_VKZWuLQ(long v) {
        return v;
    }
    
    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer_VKZWuLQ(((ULong) value).value);
    }
    
    public RustBuffer.ByValue lowerIntoRustBuffer_VKZWuLQ(long value) {
        // Re-wraps the raw long because the interface default takes the boxed ULong form.
        return FfiConverter.super.lowerIntoRustBuffer(new ULong(value));
    }
    
    @Override
    public Object read(ByteBuffer buf) {
        return new ULong(read_I7RO_PI(buf));
    }
    
    public long read_I7RO_PI(ByteBuffer buf) {
        // Reads 8 bytes in the buffer's current byte order; the writer must use the same order.
        return lift_I7RO_PI(buf.getLong());
    }
    
    @Override
    public void write(Object value, ByteBuffer buf) {
        write_4PLdz1A(((ULong) value).value, buf);
    }
    
    public void write_4PLdz1A(long value, ByteBuffer buf) {
        // Writes exactly 8 bytes, matching the size reported by allocationSize_PUiSbYQ.
        buf.putLong(value);
    }
}
