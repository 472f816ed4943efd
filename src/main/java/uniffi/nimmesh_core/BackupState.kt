package uniffi.nimmesh_core

/**
 * Snapshot of the wallet's backup state: whether it has been backed up, its
 * balance and how long it has held funds. Plain data.
 */
data class BackupState (
    var `backedUp`: kotlin.Boolean
    , 
    /**
     * Balance in Luna.
     */
    @get:JvmName("getBalanceLuna") var `balanceLuna`: kotlin.ULong
    , 
    /**
     * Whole days since the wallet was first funded.
     */
    @get:JvmName("getDaysSinceFirstFunds") var `daysSinceFirstFunds`: kotlin.UInt
    
) {
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(backedUp: kotlin.Boolean, balanceLuna: kotlin.Long, daysSinceFirstFunds: kotlin.Int, marker: unnamed.DefaultConstructorMarker?) : this(backedUp, balanceLuna.toULong(), daysSinceFirstFunds.toUInt())

    /**
     * Kept empty so other code can add extension functions called as BackupState.name().
     */
    companion object
}
