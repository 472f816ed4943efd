/*
 * Mirrors a native byte buffer as a JNA structure and provides helpers to allocate and free it
 * through the native library, wrap an existing pointer, copy fields between instances and read its
 * contents as big-endian bytes.
 */
package uniffi.nimmesh_core

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteOrder

/**
 * JNA lays the fields out in exactly this order, so reordering them would misread the native
 * struct.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue
    class ByReference : RustBuffer(), Structure.ByReference
    companion object {
        @JvmName("alloc\$core")
        internal fun alloc(size: ULong = 0UL): RustBuffer.ByValue {
            val handler = UniffiNullRustCallStatusErrorHandler.INSTANCE
            val status = UniffiRustCallStatus()
            // The native side takes the size as a signed 64-bit value
            val buf = UniffiLib.INSTANCE.ffi_nimmesh_core_rustbuffer_alloc(size.toLong(), status)
            Nimmesh_coreKt.uniffiCheckCallStatus(handler, status)
            return buf.also {
                // Status errors are raised by the check above; a null data pointer is rejected
                // separately here.
                if(it.data == null) {
                    throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
                }
            }
        }

        internal fun free(buf: RustBuffer.ByValue) {
            val handler = UniffiNullRustCallStatusErrorHandler.INSTANCE
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.ffi_nimmesh_core_rustbuffer_free(buf, status)
            Nimmesh_coreKt.uniffiCheckCallStatus(handler, status)
        }

        internal fun create(capacity: ULong, len: ULong, data: Pointer?): RustBuffer.ByValue =
            RustBuffer.ByValue().also {
                it.capacity = capacity.toLong()
                it.len = len.toLong()
                it.data = data
            }

    }

    /**
     * Copies the pointer, not the bytes, so both structures then refer to the same native memory.
     */
    internal fun setValue(other: RustBuffer) {
        capacity = other.capacity
        len = other.len
        data = other.data
    }

    fun asByteBuffer() =
        this.data?.getByteBuffer(0.toLong(), this.len.toLong())?.also {
            it.order(ByteOrder.BIG_ENDIAN)
        }
}
