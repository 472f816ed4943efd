/*
 * Converts EnclaveKey values to and from 64-bit handles for calls into Rust. Rust objects travel
 * as clones of their own handle and come back wrapped in EnclaveKeyImpl. Java implementations go
 * into a static handle map on lower and are removed on lift, and the handle's low bit picks the
 * path. The Object overloads cast and then call the typed versions.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeEnclaveKey implements FfiConverter {
    public static final FfiConverterTypeEnclaveKey INSTANCE = new FfiConverterTypeEnclaveKey();

    // Registry for foreign implementations of the trait
    private static final UniffiHandleMap<EnclaveKey> handleMap = new UniffiHandleMap<>();

    private FfiConverterTypeEnclaveKey() {
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((EnclaveKey) value);
    }

    public final UniffiHandleMap<EnclaveKey> getHandleMap() {
        return handleMap;
    }

    // Even handles belong to Rust objects, odd ones to foreign implementations.
    public EnclaveKey lift(long value) throws InternalException {
        // For example, handle 10 (low bit 0) is wrapped as EnclaveKeyImpl, while handle 11 (low
        // bit 1) is removed from the map and returned as the stored object.
        if ((value & 1L) == 0L) {
            return new EnclaveKeyImpl(UniffiWithHandle.INSTANCE, value);
        } else {
            return handleMap.remove(value);
        }
    }

    @Override
    public EnclaveKey liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return (EnclaveKey) FfiConverter.super.liftFromRustBuffer(rbuf);
    }

    public Long lower(EnclaveKey value) {
        if (value instanceof EnclaveKeyImpl) {
            // A clone is sent so the Java object's own handle stays valid after the call.
            return ((EnclaveKeyImpl) value).uniffiCloneHandle();
        } else {
            // The map keeps the Java object reachable until Rust passes the handle back through
            // lift.
            return handleMap.insert(value);
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer((EnclaveKey) value);
    }

    @Override
    public EnclaveKey read(ByteBuffer buf) throws InternalException {
        return lift(buf.getLong());
    }

    public void write(EnclaveKey value, ByteBuffer buf) {
        // The handle takes a fixed 8 bytes, as allocationSize states.
        buf.putLong(lower(value).longValue());
    }

    // Handles are always written as 8 bytes.
    public long allocationSize(EnclaveKey value) {
        return 8L;
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(EnclaveKey value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write((EnclaveKey) value, buf);
    }

    @Override
    public Object lift(Object value) throws InternalException {
        return lift(((Number) value).longValue());
    }

    @Override
    public Object lower(Object value) {
        return lower((EnclaveKey) value);
    }
}
