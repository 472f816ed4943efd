/*
 * JNA mirror of the native call-status struct passed to each native call: the predicates compare
 * code against three Nimmesh_coreKt constants, and error_buf holds any error payload. FieldOrder
 * must match the native layout exactly.
 */
package uniffi.nimmesh_core;

import com.sun.jna.Structure;

import unnamed.DefaultConstructorMarker;

@Structure.FieldOrder({"code", "error_buf"})
public class UniffiRustCallStatus extends Structure {
   public byte code;
   // Starts as a default buffer, so the field is never null when the struct reaches native code.
   public RustBuffer.ByValue error_buf = new RustBuffer.ByValue();
   public static final UniffiRustCallStatus.Companion Companion = new UniffiRustCallStatus.Companion((DefaultConstructorMarker)null);

   public final boolean isSuccess() {
      return this.code == Nimmesh_coreKt.UNIFFI_CALL_SUCCESS;
   }

   public final boolean isError() {
      return this.code == Nimmesh_coreKt.UNIFFI_CALL_ERROR;
   }

   public final boolean isPanic() {
      return this.code == Nimmesh_coreKt.UNIFFI_CALL_UNEXPECTED_ERROR;
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Builds the by-value form, which is needed wherever a status is passed by value rather than
       * by reference.
       */
      public final UniffiRustCallStatus.ByValue create(byte code, RustBuffer.ByValue errorBuf) {
         UniffiRustCallStatus.ByValue value = new UniffiRustCallStatus.ByValue();
         value.code = code;
         value.error_buf = errorBuf;
         return value;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   public static final class ByValue extends UniffiRustCallStatus implements Structure.ByValue {
      public ByValue() {
      }
   }
}
