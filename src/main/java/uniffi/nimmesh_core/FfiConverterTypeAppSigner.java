/*
 * Passes AppSigner objects across the boundary as 64-bit handles, with no registry for Java-side
 * implementations, so every lifted handle is wrapped in a new AppSigner. The Object overloads cast
 * and forward to the typed methods, and read and write move a handle through a shared buffer as an
 * 8-byte long.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeAppSigner implements FfiConverter {
    public static final FfiConverterTypeAppSigner INSTANCE = new FfiConverterTypeAppSigner();

    private FfiConverterTypeAppSigner() {
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((AppSigner) value);
    }

    @Override
    public Object lift(Object value) {
        // The handle may arrive boxed as any Number; only its long value is used.
        return lift(((Number) value).longValue());
    }

    @Override
    public AppSigner liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return (AppSigner) FfiConverter.super.liftFromRustBuffer(rbuf);
    }

    public Long lower(AppSigner value) {
        // Sends a clone of the handle, so the Java object still holds its own handle after the
        // call.
        return value.uniffiCloneHandle();
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer((AppSigner) value);
    }

    @Override
    public AppSigner read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    public void write(AppSigner value, ByteBuffer buf) {
        buf.putLong(lower(value).longValue());
    }

    // Handles are always written as 8 bytes.
    public long allocationSize(AppSigner value) {
        return 8L;
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(AppSigner value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    public AppSigner lift(long value) {
        return new AppSigner(UniffiWithHandle.INSTANCE, value);
    }

    @Override
    public Object lower(Object value) {
        return lower((AppSigner) value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write((AppSigner) value, buf);
    }
}
