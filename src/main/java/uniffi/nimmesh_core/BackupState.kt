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
    var `balanceLuna`: kotlin.ULong
    , 
    /**
     * Whole days since the wallet was first funded.
     */
    var `daysSinceFirstFunds`: kotlin.UInt
    
) {
    /**
     * Kept empty so other code can add extension functions called as BackupState.name().
     */
    companion object
}
