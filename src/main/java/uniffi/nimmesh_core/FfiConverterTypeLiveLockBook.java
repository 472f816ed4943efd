/*
 * Passes LiveLockBook objects across the boundary as a single 64-bit handle rather than as
 * serialized fields. lower takes the handle from uniffiCloneHandle and write puts it as one long.
 * read takes a long back, and lift wraps it in a new LiveLockBook built with
 * UniffiWithHandle.INSTANCE. The Object-typed overloads implement the untyped FfiConverter
 * interface by casting and delegating to the typed methods, so a value of another type causes a
 * ClassCastException.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeLiveLockBook implements FfiConverter {
    public static final FfiConverterTypeLiveLockBook INSTANCE = new FfiConverterTypeLiveLockBook();

    private FfiConverterTypeLiveLockBook() {}

    @Override
    public LiveLockBook liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return (LiveLockBook) FfiConverter.super.liftFromRustBuffer(rbuf);}
    @Override
    public LiveLockBook read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(LiveLockBook value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);}
    public long allocationSize(LiveLockBook value) {
        // Matches the 8 bytes that putLong writes in write.
        return 8L;
    }

    public Long lower(LiveLockBook value) {
        return value.uniffiCloneHandle();
    }

    public LiveLockBook lift(long handle) {
        return new LiveLockBook(UniffiWithHandle.INSTANCE, handle);
    }

    public void write(LiveLockBook value, ByteBuffer buf) {
        buf.putLong(lower(value));
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((LiveLockBook) value);
    }

    @Override
    public Object lift(Object value) {
        // Accepts any Number, for example an Integer or a Long, and narrows it with longValue.
        return lift(((Number) value).longValue());
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer((LiveLockBook) value);
    }

    @Override
    public Object lower(Object value) {
        return lower((LiveLockBook) value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write((LiveLockBook) value, buf);
    }

}
