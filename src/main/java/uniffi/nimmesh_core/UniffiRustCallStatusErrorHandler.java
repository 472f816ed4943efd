/*
 * Turns a native error buffer into the caller's exception type E.
 */
package uniffi.nimmesh_core;

public interface UniffiRustCallStatusErrorHandler<E> {
   E lift(RustBuffer.ByValue errorBuf) throws InternalException;
}
