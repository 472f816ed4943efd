/*
 * Moves BleRadio values across the boundary as 64-bit handles, which stand either for a Rust
 * object or for a Java implementation. A Java implementation is stored in a static handle map when
 * it is lowered and removed from the map when its handle comes back. A Rust object is wrapped in
 * BleRadioImpl. The Object overloads only cast and forward to the typed methods.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeBleRadio implements FfiConverter {
    public static final FfiConverterTypeBleRadio INSTANCE = new FfiConverterTypeBleRadio();

    // Registry for foreign implementations of the trait
    private static final UniffiHandleMap<BleRadio> handleMap = new UniffiHandleMap<>();

    private FfiConverterTypeBleRadio() {
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((BleRadio) value);
    }

    public final UniffiHandleMap<BleRadio> getHandleMap() {
        // The map is static, so every use of this converter shares one registry.
        return handleMap;
    }

    // Even handles belong to Rust objects, odd ones to foreign implementations.
    public BleRadio lift(long value) throws InternalException {
        if ((value & 1L) == 0L) {
            return new BleRadioImpl(UniffiWithHandle.INSTANCE, value);
        } else {
            // Because the entry is removed rather than looked up, each odd handle lifts only once;
            // every lower call on a Java object inserts it again.
            return handleMap.remove(value);
        }
    }

    @Override
    public BleRadio liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return (BleRadio) FfiConverter.super.liftFromRustBuffer(rbuf);
    }

    public Long lower(BleRadio value) {
        if (value instanceof BleRadioImpl) {
            // A Rust-backed value sends a clone of its handle, so the wrapper keeps its own.
            return ((BleRadioImpl) value).uniffiCloneHandle();
        } else {
            return handleMap.insert(value);
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer((BleRadio) value);
    }

    @Override
    public BleRadio read(ByteBuffer buf) throws InternalException {
        return lift(buf.getLong());
    }

    public void write(BleRadio value, ByteBuffer buf) {
        // Always 8 bytes, matching allocationSize and the getLong in read.
        buf.putLong(lower(value).longValue());
    }

    // Handles are always written as 8 bytes.
    public long allocationSize(BleRadio value) {
        return 8L;
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(BleRadio value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write((BleRadio) value, buf);
    }

    @Override
    public Object lift(Object value) throws InternalException {
        return lift(((Number) value).longValue());
    }

    @Override
    public Object lower(Object value) {
        return lower((BleRadio) value);
    }
}
