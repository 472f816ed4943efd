/*
 * Lists the ten phases a swap can be in, from PROPOSED to LOST. ENTRIES keeps them in declaration
 * order, and Companion holds no state.
 */
package uniffi.nimmesh_core;

import unnamed.ClosedMarker;
import unnamed.DefaultConstructorMarker;
import unnamed.EnumEntries;

public enum FfiSwapPhase {
    PROPOSED,
    ACCEPTED,
    INITIATOR_FUNDED,
    SELF_FUNDED,
    BOTH_FUNDED,
    REVEALED,
    SETTLED,
    ABORTED,
    REFUNDED,
    LOST;
    
    /**
     * Built once when the class loads, in declaration order; moving a constant changes its
     * ordinal() value and this order.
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
