/*
 * Transfers MeshNode objects as a 64-bit handle. lower gets the handle from uniffiCloneHandle and
 * write stores it as a long. read reads a long, and lift wraps it in a new MeshNode with
 * UniffiWithHandle.INSTANCE. The Object overloads serve the untyped FfiConverter interface by
 * casting to MeshNode or Number and delegating to the typed methods.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeMeshNode implements FfiConverter {
    public static final FfiConverterTypeMeshNode INSTANCE = new FfiConverterTypeMeshNode();

    private FfiConverterTypeMeshNode() {}

    @Override
    public MeshNode liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        // The cast is needed because the untyped default returns Object.
        return (MeshNode) FfiConverter.super.liftFromRustBuffer(rbuf);}
    @Override
    public MeshNode read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(MeshNode value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);}
    public long allocationSize(MeshNode value) {
        // Always 8 bytes, the size of the long that write puts.
        return 8L;
    }

    public Long lower(MeshNode value) {
        return value.uniffiCloneHandle();
    }

    public MeshNode lift(long handle) {
        return new MeshNode(UniffiWithHandle.INSTANCE, handle);
    }

    public void write(MeshNode value, ByteBuffer buf) {
        buf.putLong(lower(value));
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((MeshNode) value);
    }

    @Override
    public Object lift(Object value) {
        return lift(((Number) value).longValue());
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer((MeshNode) value);
    }

    @Override
    public Object lower(Object value) {
        return lower((MeshNode) value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write((MeshNode) value, buf);
    }

}
