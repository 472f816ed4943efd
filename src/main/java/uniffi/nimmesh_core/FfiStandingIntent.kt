package uniffi.nimmesh_core

/**
 * A participant's standing liquidity intent.
 *
 * UniFFI record; crosses language boundaries.
 */
data class FfiStandingIntent (
    var `gives`: FfiIntentAsset, 
    var `counterAsset`: FfiIntentAsset, 
    var `nimAmount`: kotlin.ULong, 
    var `counterAmount`: kotlin.ULong, 
    var `expiryHeight`: kotlin.ULong, 
    var `minNim`: kotlin.ULong, 
    var `maxNim`: kotlin.ULong
) {
    /**
     * Generated equals and hashCode compare all seven fields; the empty companion hosts
     * extensions.
     */
    companion object
}
