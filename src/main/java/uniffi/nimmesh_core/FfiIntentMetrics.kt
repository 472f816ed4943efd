package uniffi.nimmesh_core

/** Intent counters: seen, matched, dropped by cause and readvertised. */
data class FfiIntentMetrics (
    @get:JvmName("getSeen") var `seen`: kotlin.ULong
    , 
    @get:JvmName("getMatched") var `matched`: kotlin.ULong
    , 
    @get:JvmName("getDroppedRate") var `droppedRate`: kotlin.ULong
    , 
    @get:JvmName("getDroppedExpiry") var `droppedExpiry`: kotlin.ULong
    , 
    @get:JvmName("getDroppedThrottle") var `droppedThrottle`: kotlin.ULong
    , 
    @get:JvmName("getDroppedSignature") var `droppedSignature`: kotlin.ULong
    , 
    @get:JvmName("getReadvertised") var `readvertised`: kotlin.ULong
    
) {
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(seen: kotlin.Long, matched: kotlin.Long, droppedRate: kotlin.Long, droppedExpiry: kotlin.Long, droppedThrottle: kotlin.Long, droppedSignature: kotlin.Long, readvertised: kotlin.Long, marker: unnamed.DefaultConstructorMarker?) : this(seen.toULong(), matched.toULong(), droppedRate.toULong(), droppedExpiry.toULong(), droppedThrottle.toULong(), droppedSignature.toULong(), readvertised.toULong())

    /**
     * No members; it is only a receiver for extension functions on FfiIntentMetrics.
     */
    companion object
}
