package uniffi.nimmesh_core

/** Intent counters: seen, matched, dropped by cause and readvertised. */
data class FfiIntentMetrics (
    var `seen`: kotlin.ULong
    , 
    var `matched`: kotlin.ULong
    , 
    var `droppedRate`: kotlin.ULong
    , 
    var `droppedExpiry`: kotlin.ULong
    , 
    var `droppedThrottle`: kotlin.ULong
    , 
    var `droppedSignature`: kotlin.ULong
    , 
    var `readvertised`: kotlin.ULong
    
) {
    /**
     * No members; it is only a receiver for extension functions on FfiIntentMetrics.
     */
    companion object
}
