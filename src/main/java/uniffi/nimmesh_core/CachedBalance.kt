package uniffi.nimmesh_core

/**
 * A cached chain balance together with its head height and network id.
 */
data class CachedBalance (
    @get:JvmName("getBalance_s_VKNKU") var `balance`: kotlin.ULong
    , 
    @get:JvmName("getHeadHeight_pVg5ArA") var `headHeight`: kotlin.UInt
    , 
    @get:JvmName("getNetworkId_w2LRezQ") var `networkId`: kotlin.UByte
    
) {
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(balance: kotlin.Long, headHeight: kotlin.Int, networkId: kotlin.Byte, marker: unnamed.DefaultConstructorMarker?) : this(balance.toULong(), headHeight.toUInt(), networkId.toUByte())

    /**
     * Empty, so extension functions can be declared on CachedBalance.Companion.
     */
    companion object
}
