/*
 * Carries DelegatedSigner values over the boundary as 64-bit handles. A handle from lower is
 * either a clone of a Rust object's handle or a new entry in a static map for a Java
 * implementation. lift uses the low bit to tell the two apart and gives back a DelegatedSignerImpl
 * or the stored Java object. The Object overloads cast and delegate, so the typed methods hold all
 * the logic.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeDelegatedSigner implements FfiConverter {
    public static final FfiConverterTypeDelegatedSigner INSTANCE = new FfiConverterTypeDelegatedSigner();

    // Registry for foreign implementations of the trait
    private static final UniffiHandleMap<DelegatedSigner> handleMap = new UniffiHandleMap<>();

    private FfiConverterTypeDelegatedSigner() {
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((DelegatedSigner) value);
    }

    public final UniffiHandleMap<DelegatedSigner> getHandleMap() {
        return handleMap;
    }

    // Even handles belong to Rust objects, odd ones to foreign implementations.
    public DelegatedSigner lift(long value) throws InternalException {
        // Handle 6 has low bit 0 and becomes a new DelegatedSignerImpl. Handle 7 has low bit 1, so
        // its Java object is taken out of the map, and lifting 7 again would not find it there.
        if ((value & 1L) == 0L) {
            return new DelegatedSignerImpl(UniffiWithHandle.INSTANCE, value);
        } else {
            return handleMap.remove(value);
        }
    }

    @Override
    public DelegatedSigner liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return (DelegatedSigner) FfiConverter.super.liftFromRustBuffer(rbuf);
    }

    public Long lower(DelegatedSigner value) {
        if (value instanceof DelegatedSignerImpl) {
            // Cloning leaves the Java wrapper its own handle after the call.
            return ((DelegatedSignerImpl) value).uniffiCloneHandle();
        } else {
            // Each call adds an entry that stays in the map until a matching lift removes it.
            return handleMap.insert(value);
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer((DelegatedSigner) value);
    }

    @Override
    public DelegatedSigner read(ByteBuffer buf) throws InternalException {
        return lift(buf.getLong());
    }

    public void write(DelegatedSigner value, ByteBuffer buf) {
        // Written as a fixed 8-byte long, which read takes back with getLong.
        buf.putLong(lower(value).longValue());
    }

    // Handles are always written as 8 bytes.
    public long allocationSize(DelegatedSigner value) {
        return 8L;
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(DelegatedSigner value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write((DelegatedSigner) value, buf);
    }

    @Override
    public Object lift(Object value) throws InternalException {
        return lift(((Number) value).longValue());
    }

    @Override
    public Object lower(Object value) {
        return lower((DelegatedSigner) value);
    }
}
