package uniffi.nimmesh_core

/**
 * Both heights are UInt, so each ranges from 0 to 4294967295.
 */
data class SignedTransfer (
    var `rawHex`: kotlin.String, 
    var `txHash`: kotlin.String, 
    var `validityStartHeight`: kotlin.UInt, 
    var `validUntilHeight`: kotlin.UInt
) {
    
    companion object
}
