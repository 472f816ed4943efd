package uniffi.nimmesh_core

/**
 * A cached chain balance together with its head height and network id.
 */
data class CachedBalance (
    @get:JvmName("getBalance") var `balance`: kotlin.ULong
    , 
    @get:JvmName("getHeadHeight") var `headHeight`: kotlin.UInt
    , 
    @get:JvmName("getNetworkId") var `networkId`: kotlin.UByte
    
) {
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(balance: kotlin.Long, headHeight: kotlin.Int, networkId: kotlin.Byte, marker: unnamed.DefaultConstructorMarker?) : this(balance.toULong(), headHeight.toUInt(), networkId.toUByte())

    /**
     * Empty, so extension functions can be declared on CachedBalance.Companion.
     */
    companion object
}
