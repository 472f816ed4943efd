/*
 * Setup errors of a swap participant, as checked exceptions in which each variant carries a reason
 * string. The shared ErrorHandler is the piece that call-status checks use to turn a native error
 * buffer into one of these variants, through the type's converter.
 */
package uniffi.nimmesh_core;

import unnamed.DefaultConstructorMarker;
import unnamed.StringFormats;

/**
 * Swap participant setup errors decoded from a native error buffer. Each nested class is one variant.
 */
public abstract class ParticipantInitException extends Exception {
    /**
     * One shared handler instance, passed wherever a native call can fail with this error type.
     */
    public static final ErrorHandler ErrorHandler = new ErrorHandler((DefaultConstructorMarker) null);

    private ParticipantInitException() {
    }

    public ParticipantInitException(DefaultConstructorMarker marker) {
        this();
    }

    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<ParticipantInitException> {
        private ErrorHandler() {
        }

        public ErrorHandler(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ParticipantInitException lift(RustBuffer.ByValue error_buf) throws InternalException {
            // The converter reads the buffer and decides which variant comes back.
            return FfiConverterTypeParticipantInitError.INSTANCE.lift(error_buf);
        }
    }

    public static final class BadInput extends ParticipantInitException {
        private final String reason;

        public BadInput(String reason) {
            super((DefaultConstructorMarker) null);
            this.reason = reason;
        }

        @Override
        public String getMessage() {
            // The message is built from the reason alone, with a fixed prefix, so a variant's
            // class is not part of its message.
            return StringFormats.concat("reason=", this.reason);
        }

        public final String getReason() {
            return this.reason;
        }
    }

    /**
     * Has the same shape as BadInput; the two variants are told apart only by their class.
     */
    public static final class Gateway extends ParticipantInitException {
        private final String reason;

        public Gateway(String reason) {
            super((DefaultConstructorMarker) null);
            this.reason = reason;
        }

        @Override
        public String getMessage() {
            return StringFormats.concat("reason=", this.reason);
        }

        public final String getReason() {
            return this.reason;
        }
    }
}
