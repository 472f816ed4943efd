/*
 * Signing errors, as checked exceptions in which each variant holds one reason string. A native
 * call that fails with this error type passes the shared ErrorHandler to the status check. That
 * handler lifts the error buffer through the type's converter, which picks the variant. The three
 * variants differ only in their class, so callers branch on the class and read getReason for
 * detail.
 */
package uniffi.nimmesh_core;

import unnamed.DefaultConstructorMarker;
import unnamed.StringFormats;

/**
 * Signing errors decoded from a native error buffer: a recipient that is no address, key material the signer cannot use, or a failure of a delegated signer.
 */
public abstract class SignException extends Exception {
    /**
     * One handler for every signing call, shared rather than created per call.
     */
    public static final ErrorHandler ErrorHandler = new ErrorHandler((DefaultConstructorMarker) null);

    private SignException() {
    }

    public SignException(DefaultConstructorMarker marker) {
        this();
    }

    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<SignException> {
        private ErrorHandler() {
        }

        public ErrorHandler(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public SignException lift(RustBuffer.ByValue error_buf) throws InternalException {
            // The variant comes from the converter reading the buffer, not from this handler.
            return FfiConverterTypeSignError.INSTANCE.lift(error_buf);
        }
    }

    public static final class BadAddress extends SignException {
        private final String reason;

        public BadAddress(String reason) {
            super((DefaultConstructorMarker) null);
            this.reason = reason;
        }

        @Override
        public String getMessage() {
            // The message is the reason with a fixed prefix; the variant's name does not appear in
            // it.
            return StringFormats.concat("reason=", this.reason);
        }

        public final String getReason() {
            return this.reason;
        }
    }

    /**
     * Has the same shape as BadAddress and is distinguished only by its class.
     */
    public static final class BadKeyMaterial extends SignException {
        private final String reason;

        public BadKeyMaterial(String reason) {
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

    /**
     * Has the same fields as the other two variants, so a catch must test the class to tell it
     * apart.
     */
    public static final class Delegated extends SignException {
        private final String reason;

        public Delegated(String reason) {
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
