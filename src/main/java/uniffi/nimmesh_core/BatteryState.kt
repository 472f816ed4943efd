package uniffi.nimmesh_core

/** Battery snapshot: level in percent and whether it is charging. */
data class BatteryState (
    var `levelPct`: kotlin.UByte
    , 
    var `charging`: kotlin.Boolean
    
) {
    /**
     * No members; gives extensions a BatteryState.Companion receiver to target.
     */
    companion object
}
