/*
 * JNA structure holding a byte count and a pointer to the bytes it counts.
 */
package uniffi.nimmesh_core;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

/**
 * FieldOrder fixes the native layout as len first, then data.
 */
@Structure.FieldOrder({"len", "data"})
public class ForeignBytes extends Structure {
    public int len;
    public Pointer data;
    
    public static final class ByValue extends ForeignBytes implements Structure.ByValue {
    }
}
