/*
 * JNA structure holding three callback slots for a delegated signer: free and clone entries for a
 * handle, then the signing entry, laid out in FieldOrder sequence.
 */
package uniffi.nimmesh_core;

import com.sun.jna.Structure;

/**
 * The order sets each slot's native offset, so it must match the layout the native side reads.
 */
@Structure.FieldOrder({"uniffiFree", "uniffiClone", "signTransferDelegated"})
public class UniffiVTableCallbackInterfaceDelegatedSigner extends Structure {
   public UniffiCallbackInterfaceFree uniffiFree;
    public UniffiCallbackInterfaceClone uniffiClone;
    public UniffiCallbackInterfaceDelegatedSignerMethod0 signTransferDelegated;

    public UniffiVTableCallbackInterfaceDelegatedSigner() {
        this(null, null, null);
    }

    public UniffiVTableCallbackInterfaceDelegatedSigner(UniffiCallbackInterfaceFree uniffiFree,
            UniffiCallbackInterfaceClone uniffiClone,
            UniffiCallbackInterfaceDelegatedSignerMethod0 signTransferDelegated) {
        this.uniffiFree = uniffiFree;
        this.uniffiClone = uniffiClone;
        this.signTransferDelegated = signTransferDelegated;
    }

    // Passed by value, so JNA copies the three slots into the call rather than passing a pointer.
    public static final class UniffiByValue extends UniffiVTableCallbackInterfaceDelegatedSigner implements Structure.ByValue{
        public UniffiByValue() {
            this(null, null, null);
        }

        public UniffiByValue(UniffiCallbackInterfaceFree uniffiFree, UniffiCallbackInterfaceClone uniffiClone,
                UniffiCallbackInterfaceDelegatedSignerMethod0 signTransferDelegated) {
            super(uniffiFree, uniffiClone, signTransferDelegated);
        }
    }

    // Copies all three slot references from other, and only the field references move.
    public final void uniffiSetValue(UniffiVTableCallbackInterfaceDelegatedSigner other) {
        this.uniffiFree = other.uniffiFree;
        this.uniffiClone = other.uniffiClone;
        this.signTransferDelegated = other.signTransferDelegated;
    }

}
