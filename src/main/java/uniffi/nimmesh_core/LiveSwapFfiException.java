/*
 * Errors a live swap can report through the native layer. Transport, Refused and BadInput each
 * carry a reason string, and Unsupported carries nothing. ErrorHandler turns a native error buffer
 * into one of these subclasses through FfiConverterTypeLiveSwapFfiError.
 */
package uniffi.nimmesh_core;

import unnamed.DefaultConstructorMarker;
import unnamed.StringFormats;

public abstract class LiveSwapFfiException extends Exception {
   /**
    * This shared handler is what native calls use to turn a failed status into this exception
    * type.
    */
   public static final LiveSwapFfiException.ErrorHandler ErrorHandler = new LiveSwapFfiException.ErrorHandler((DefaultConstructorMarker)null);

   private LiveSwapFfiException() {
   }

   /**
    * Every subclass calls this constructor with null; the marker is not read and only selects this
    * constructor.
    */
   public LiveSwapFfiException(DefaultConstructorMarker marker) {
      this();
   }

   public static final class Unsupported extends LiveSwapFfiException {
      public Unsupported() {
         super((DefaultConstructorMarker)null);
      }

      @Override
      public String getMessage() {
         // With no fields, the message is empty.
         return "";
      }
   }

   public static final class Transport extends LiveSwapFfiException {
      private final String reason;

      public final String getReason() {
         return this.reason;
      }

      public Transport(String reason) {
         super((DefaultConstructorMarker)null);
         this.reason = reason;
      }

      @Override
      public String getMessage() {
         // The message is the prefix "reason=" joined to the reason, built by
         // StringFormats.concat.
         return StringFormats.concat("reason=", this.reason);
      }
   }

   public static final class Refused extends LiveSwapFfiException {
      private final String reason;

      public final String getReason() {
         return this.reason;
      }

      public Refused(String reason) {
         super((DefaultConstructorMarker)null);
         this.reason = reason;
      }

      @Override
      public String getMessage() {
         // The same message format as Transport, "reason=" followed by the stored reason.
         return StringFormats.concat("reason=", this.reason);
      }
   }

   public static final class BadInput extends LiveSwapFfiException {
      private final String reason;

      public final String getReason() {
         return this.reason;
      }

      public BadInput(String reason) {
         super((DefaultConstructorMarker)null);
         this.reason = reason;
      }

      @Override
      public String getMessage() {
         // The same "reason=" message format, which makes a bad input look like the other reasoned
         // errors in logs.
         return StringFormats.concat("reason=", this.reason);
      }
   }

   public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<LiveSwapFfiException> {
      public ErrorHandler(DefaultConstructorMarker marker) {
         this();
      }

      private ErrorHandler() {
      }

      @Override
      public LiveSwapFfiException lift(RustBuffer.ByValue error_buf) throws InternalException {
         // Which subclass comes back, and its reason text, is decided entirely by the converter
         // reading the buffer.
         return FfiConverterTypeLiveSwapFfiError.INSTANCE.lift(error_buf);
      }
   }
}
