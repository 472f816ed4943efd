/*
 * Lists the three assets an intent can name. ENTRIES is built once from values() in declaration
 * order, and Companion holds no state.
 */
package uniffi.nimmesh_core;

import unnamed.ClosedMarker;
import unnamed.DefaultConstructorMarker;
import unnamed.EnumEntries;

public enum FfiIntentAsset {
    NIM,
    BTC,
    USDC;
    
    /**
     * Reordering the constants changes both their ordinal() values and the order getEntries()
     * returns.
     */
    private static final EnumEntries ENTRIES = ClosedMarker.enumEntries(values());
    
    public static final Companion Companion = new Companion(null);
    
    public static EnumEntries getEntries() {
        return ENTRIES;
    }
    
    public static final class Companion {
        
        private Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
