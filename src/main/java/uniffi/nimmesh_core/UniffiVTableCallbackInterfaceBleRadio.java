/*
 * Describes, as a JNA structure, a table of seven callback slots for a BLE radio: two lifecycle
 * entries for freeing and cloning a handle, then one entry per radio operation. JNA lays the
 * fields out in native memory in the FieldOrder sequence, so that order fixes each slot's offset.
 * The ByValue subclass lets the table be passed by value, and uniffiSetValue copies every slot
 * from another table.
 */
package uniffi.nimmesh_core;

import com.sun.jna.Structure;

/**
 * Reordering or renaming these entries shifts the offsets that native code reads, and JNA requires
 * the list to name each public field.
 */
@Structure.FieldOrder({"uniffiFree", "uniffiClone", "startAdvertising", "startScanning", "send", "disconnect", "stop"})
public class UniffiVTableCallbackInterfaceBleRadio extends Structure {
   public UniffiCallbackInterfaceFree uniffiFree;
    public UniffiCallbackInterfaceClone uniffiClone;
    public UniffiCallbackInterfaceBleRadioMethod0 startAdvertising;
    public UniffiCallbackInterfaceBleRadioMethod1 startScanning;
    public UniffiCallbackInterfaceBleRadioMethod2 send;
    public UniffiCallbackInterfaceBleRadioMethod3 disconnect;
    public UniffiCallbackInterfaceBleRadioMethod4 stop;

    // JNA needs a public no-argument constructor, and this one leaves all seven slots null.
    public UniffiVTableCallbackInterfaceBleRadio() {
        this(null, null, null, null, null, null, null);
    }

    public UniffiVTableCallbackInterfaceBleRadio(UniffiCallbackInterfaceFree uniffiFree,
            UniffiCallbackInterfaceClone uniffiClone, UniffiCallbackInterfaceBleRadioMethod0 startAdvertising,
            UniffiCallbackInterfaceBleRadioMethod1 startScanning, UniffiCallbackInterfaceBleRadioMethod2 send,
            UniffiCallbackInterfaceBleRadioMethod3 disconnect, UniffiCallbackInterfaceBleRadioMethod4 stop) {
        this.uniffiFree = uniffiFree;
        this.uniffiClone = uniffiClone;
        this.startAdvertising = startAdvertising;
        this.startScanning = startScanning;
        this.send = send;
        this.disconnect = disconnect;
        this.stop = stop;
    }

    // Structure.ByValue makes JNA copy the whole table into a call instead of passing its address.
    public static final class UniffiByValue extends UniffiVTableCallbackInterfaceBleRadio implements Structure.ByValue{
        public UniffiByValue() {
            this(null, null, null, null, null, null, null);
        }

        public UniffiByValue(UniffiCallbackInterfaceFree uniffiFree, UniffiCallbackInterfaceClone uniffiClone,
                UniffiCallbackInterfaceBleRadioMethod0 startAdvertising, UniffiCallbackInterfaceBleRadioMethod1 startScanning,
                UniffiCallbackInterfaceBleRadioMethod2 send, UniffiCallbackInterfaceBleRadioMethod3 disconnect,
                UniffiCallbackInterfaceBleRadioMethod4 stop) {
            super(uniffiFree, uniffiClone, startAdvertising, startScanning, send, disconnect, stop);
        }
    }

    // Copies the seven references only, and JNA writes them to native memory when the structure is
    // next synced.
    public final void uniffiSetValue(UniffiVTableCallbackInterfaceBleRadio other) {
        this.uniffiFree = other.uniffiFree;
        this.uniffiClone = other.uniffiClone;
        this.startAdvertising = other.startAdvertising;
        this.startScanning = other.startScanning;
        this.send = other.send;
        this.disconnect = other.disconnect;
        this.stop = other.stop;
    }

}
