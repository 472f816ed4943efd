/*
 * Moves NimHtlcRefunder objects across the boundary as a 64-bit handle instead of serialized
 * fields. write puts the handle obtained from uniffiCloneHandle as one long. read takes a long and
 * passes it to lift, which builds a new NimHtlcRefunder around it with UniffiWithHandle.INSTANCE.
 * The Object-typed methods fulfil the untyped FfiConverter interface by casting and delegating.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeNimHtlcRefunder implements FfiConverter {
    public static final FfiConverterTypeNimHtlcRefunder INSTANCE = new FfiConverterTypeNimHtlcRefunder();

    private FfiConverterTypeNimHtlcRefunder() {}

    @Override
    public NimHtlcRefunder liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return (NimHtlcRefunder) FfiConverter.super.liftFromRustBuffer(rbuf);}
    @Override
    public NimHtlcRefunder read(ByteBuffer buf) {
        // Reads exactly the 8 bytes that write emits.
        return lift(buf.getLong());
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(NimHtlcRefunder value) {
        return FfiConverter.super.lowerIntoRustBuffer(value);}
    public long allocationSize(NimHtlcRefunder value) {
        return 8L;
    }

    public Long lower(NimHtlcRefunder value) {
        return value.uniffiCloneHandle();
    }

    public NimHtlcRefunder lift(long handle) {
        return new NimHtlcRefunder(UniffiWithHandle.INSTANCE, handle);
    }

    public void write(NimHtlcRefunder value, ByteBuffer buf) {
        buf.putLong(lower(value));
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((NimHtlcRefunder) value);
    }

    @Override
    public Object lift(Object value) {
        // The handle may arrive as any Number, and longValue takes its 64-bit value.
        return lift(((Number) value).longValue());
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer((NimHtlcRefunder) value);
    }

    @Override
    public Object lower(Object value) {
        return lower((NimHtlcRefunder) value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write((NimHtlcRefunder) value, buf);
    }

}
