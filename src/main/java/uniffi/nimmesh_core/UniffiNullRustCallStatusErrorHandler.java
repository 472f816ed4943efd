/*
 * Error handler for calls with no declared error type: a CALL_ERROR is then unexpected, so it
 * frees the buffer and returns an InternalException.
 */
package uniffi.nimmesh_core;

public final class UniffiNullRustCallStatusErrorHandler implements UniffiRustCallStatusErrorHandler<InternalException> {
   public static final UniffiNullRustCallStatusErrorHandler INSTANCE = new UniffiNullRustCallStatusErrorHandler();

   private UniffiNullRustCallStatusErrorHandler() {
   }

   @Override
   public InternalException lift(RustBuffer.ByValue error_buf) {
      RustBuffer.Companion.free$core(error_buf);
      return new InternalException("Unexpected CALL_ERROR");
   }
}
