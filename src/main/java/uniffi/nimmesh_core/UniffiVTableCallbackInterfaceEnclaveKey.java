/*
 * JNA structure holding four callback slots for an enclave key: free and clone entries for a
 * handle, then public-key and content-signing entries, in FieldOrder sequence. The ByValue
 * subclass passes the table by value, and uniffiSetValue copies all four slots.
 */
package uniffi.nimmesh_core;

import com.sun.jna.Structure;

/**
 * The list fixes each slot's native offset, so changing it moves where native code finds each
 * entry.
 */
@Structure.FieldOrder({"uniffiFree", "uniffiClone", "publicKey", "signContent"})
public class UniffiVTableCallbackInterfaceEnclaveKey extends Structure {
   public UniffiCallbackInterfaceFree uniffiFree;
    public UniffiCallbackInterfaceClone uniffiClone;
    public UniffiCallbackInterfaceEnclaveKeyMethod0 publicKey;
    public UniffiCallbackInterfaceEnclaveKeyMethod1 signContent;

    // JNA requires this public no-argument constructor, and every slot starts null.
    public UniffiVTableCallbackInterfaceEnclaveKey() {
        this(null, null, null, null);
    }

    public UniffiVTableCallbackInterfaceEnclaveKey(UniffiCallbackInterfaceFree uniffiFree,
            UniffiCallbackInterfaceClone uniffiClone, UniffiCallbackInterfaceEnclaveKeyMethod0 publicKey,
            UniffiCallbackInterfaceEnclaveKeyMethod1 signContent) {
        this.uniffiFree = uniffiFree;
        this.uniffiClone = uniffiClone;
        this.publicKey = publicKey;
        this.signContent = signContent;
    }

    public static final class UniffiByValue extends UniffiVTableCallbackInterfaceEnclaveKey implements Structure.ByValue{
        public UniffiByValue() {
            this(null, null, null, null);
        }

        public UniffiByValue(UniffiCallbackInterfaceFree uniffiFree, UniffiCallbackInterfaceClone uniffiClone,
                UniffiCallbackInterfaceEnclaveKeyMethod0 publicKey, UniffiCallbackInterfaceEnclaveKeyMethod1 signContent) {
            super(uniffiFree, uniffiClone, publicKey, signContent);
        }
    }

    // Overwrites all four slots with the references held by other.
    public final void uniffiSetValue(UniffiVTableCallbackInterfaceEnclaveKey other) {
        this.uniffiFree = other.uniffiFree;
        this.uniffiClone = other.uniffiClone;
        this.publicKey = other.publicKey;
        this.signContent = other.signContent;
    }

}
