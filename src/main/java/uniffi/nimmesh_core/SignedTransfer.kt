package uniffi.nimmesh_core

/**
 * Both heights are UInt, so each ranges from 0 to 4294967295.
 */
data class SignedTransfer (
    var `rawHex`: kotlin.String, 
    var `txHash`: kotlin.String, 
    @get:JvmName("getValidityStartHeight") var `validityStartHeight`: kotlin.UInt, 
    @get:JvmName("getValidUntilHeight") var `validUntilHeight`: kotlin.UInt
) {
    
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(rawHex: kotlin.String, txHash: kotlin.String, validityStartHeight: kotlin.Int, validUntilHeight: kotlin.Int, marker: unnamed.DefaultConstructorMarker?) : this(rawHex, txHash, validityStartHeight.toUInt(), validUntilHeight.toUInt())

    companion object
}
