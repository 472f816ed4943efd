package uniffi.nimmesh_core

/**
 * A participant's standing liquidity intent.
 *
 * UniFFI record; crosses language boundaries.
 */
data class FfiStandingIntent (
    var `gives`: FfiIntentAsset, 
    var `counterAsset`: FfiIntentAsset, 
    @get:JvmName("getNimAmount") var `nimAmount`: kotlin.ULong, 
    @get:JvmName("getCounterAmount") var `counterAmount`: kotlin.ULong, 
    @get:JvmName("getExpiryHeight") var `expiryHeight`: kotlin.ULong, 
    @get:JvmName("getMinNim") var `minNim`: kotlin.ULong, 
    @get:JvmName("getMaxNim") var `maxNim`: kotlin.ULong
) {
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(gives: FfiIntentAsset, counterAsset: FfiIntentAsset, nimAmount: kotlin.Long, counterAmount: kotlin.Long, expiryHeight: kotlin.Long, minNim: kotlin.Long, maxNim: kotlin.Long, marker: unnamed.DefaultConstructorMarker?) : this(gives, counterAsset, nimAmount.toULong(), counterAmount.toULong(), expiryHeight.toULong(), minNim.toULong(), maxNim.toULong())

    /**
     * Generated equals and hashCode compare all seven fields; the empty companion hosts
     * extensions.
     */
    companion object
}
