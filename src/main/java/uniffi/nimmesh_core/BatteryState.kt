package uniffi.nimmesh_core

/** Battery snapshot: level in percent and whether it is charging. */
data class BatteryState (
    @get:JvmName("getLevelPct") var `levelPct`: kotlin.UByte
    , 
    var `charging`: kotlin.Boolean
    
) {
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(levelPct: kotlin.Byte, charging: kotlin.Boolean, marker: unnamed.DefaultConstructorMarker?) : this(levelPct.toUByte(), charging)

    /**
     * No members; gives extensions a BatteryState.Companion receiver to target.
     */
    companion object
}
