package uniffi.nimmesh_core

data class TransferIntent (
    var `recipient`: kotlin.String, 
    var `value`: kotlin.ULong, 
    var `validityStartHeight`: kotlin.UInt, 
    var `network`: NetworkId
) {
    
    /**
     * The empty companion lets other files attach extension functions to TransferIntent.
     */
    companion object
}
