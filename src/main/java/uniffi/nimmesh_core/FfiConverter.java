package uniffi.nimmesh_core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Moves one Java type across the native boundary. lift and lower convert to and from the FFI
 * type; read, write and allocationSize handle the type's bytes inside a RustBuffer, big-endian.
 */
public interface FfiConverter<KotlinType, FfiType> {
    KotlinType lift(FfiType value) throws InternalException;

    FfiType lower(KotlinType value);

    KotlinType read(ByteBuffer buf) throws InternalException;

    long allocationSize(KotlinType value);

    void write(KotlinType value, ByteBuffer buf);

    /**
     * Writes the value into a new buffer sized by allocationSize. The buffer is freed if writing
     * fails.
     */
    default RustBuffer.ByValue lowerIntoRustBuffer(KotlinType value) {
        RustBuffer.ByValue rbuf = RustBuffer.Companion.alloc$core(allocationSize(value));
        try {
            ByteBuffer bbuf = rbuf.data.getByteBuffer(0L, rbuf.capacity).order(ByteOrder.BIG_ENDIAN);
            write(value, bbuf);
            rbuf.writeField("len", (long) bbuf.position());
            return rbuf;
        } catch (Throwable thrown) {
            RustBuffer.Companion.free$core(rbuf);
            throw thrown;
        }
    }

    /**
     * Reads one value and frees the buffer. Bytes left after the value mean both sides disagree
     * on the layout.
     */
    default KotlinType liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        ByteBuffer byteBuf = rbuf.asByteBuffer();
        try {
            KotlinType item = read(byteBuf);
            if (byteBuf.hasRemaining()) {
                throw new RuntimeException("junk remaining in buffer after lifting, something is very wrong!!");
            }
            return item;
        } finally {
            RustBuffer.Companion.free$core(rbuf);
        }
    }
}
