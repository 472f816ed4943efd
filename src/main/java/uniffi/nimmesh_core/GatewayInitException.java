/*
 * Exceptions a gateway setup can report, either an Rpc failure that carries a reason or an
 * Unsupported case. ErrorHandler turns a native error buffer into one of these through
 * FfiConverterTypeGatewayInitError.
 */
package uniffi.nimmesh_core;

import unnamed.DefaultConstructorMarker;
import unnamed.StringFormats;

public abstract class GatewayInitException extends Exception {
    public static final ErrorHandler ErrorHandler = new ErrorHandler((DefaultConstructorMarker)null);
    
    private GatewayInitException() {
    }
    
    /**
     * Subclasses call this constructor with null; the marker argument is not read and only selects
     * this constructor.
     */
    public GatewayInitException(DefaultConstructorMarker marker) {
        this();
    }
    
    public static final class ErrorHandler implements UniffiRustCallStatusErrorHandler<GatewayInitException> {
        
        private ErrorHandler() {
        }
        
        public ErrorHandler(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public GatewayInitException lift(RustBuffer.ByValue error_buf) throws InternalException {
            // Decoding, including which subclass comes back, is left entirely to the converter.
            return FfiConverterTypeGatewayInitError.INSTANCE.lift(error_buf);
        }
    }
    
    public static final class Rpc extends GatewayInitException {
        private final String reason;
        
        public Rpc(String reason) {
            super((DefaultConstructorMarker)null);
            this.reason = reason;
        }

        @Override
        public String getMessage() {
            // The message is the prefix "reason=" joined to the stored reason.
            return StringFormats.concat("reason=", this.reason);
        }
        
        public final String getReason() {
            return this.reason;
        }
    }
    
    public static final class Unsupported extends GatewayInitException {
        public Unsupported() {
            super((DefaultConstructorMarker)null);
        }

        @Override
        public String getMessage() {
            // Unsupported carries no data, so its message is empty.
            return "";
        }
    }
}
