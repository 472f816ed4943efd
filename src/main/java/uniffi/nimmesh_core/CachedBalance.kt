package uniffi.nimmesh_core

/**
 * A cached chain balance together with its head height and network id.
 */
data class CachedBalance (
    var `balance`: kotlin.ULong
    , 
    var `headHeight`: kotlin.UInt
    , 
    var `networkId`: kotlin.UByte
    
) {
    /**
     * Empty, so extension functions can be declared on CachedBalance.Companion.
     */
    companion object
}
