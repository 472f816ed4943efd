package uniffi.nimmesh_core

data class TransferIntent (
    var `recipient`: kotlin.String, 
    @get:JvmName("getValue") var `value`: kotlin.ULong, 
    @get:JvmName("getValidityStartHeight") var `validityStartHeight`: kotlin.UInt, 
    var `network`: NetworkId
) {
    
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(recipient: kotlin.String, value: kotlin.Long, validityStartHeight: kotlin.Int, network: NetworkId, marker: unnamed.DefaultConstructorMarker?) : this(recipient, value.toULong(), validityStartHeight.toUInt(), network)

    /**
     * The empty companion lets other files attach extension functions to TransferIntent.
     */
    companion object
}
