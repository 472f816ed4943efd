package uniffi.nimmesh_core

/**
 * Both counters are ULong, so they cannot hold negative values.
 */
data class RelayStats (
    @get:JvmName("getPaymentsRelayed") var `paymentsRelayed`: kotlin.ULong, 
    @get:JvmName("getPacketsRelayed") var `packetsRelayed`: kotlin.ULong, 
    var `posture`: RelayPosture
) {
    
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(paymentsRelayed: kotlin.Long, packetsRelayed: kotlin.Long, posture: RelayPosture, marker: unnamed.DefaultConstructorMarker?) : this(paymentsRelayed.toULong(), packetsRelayed.toULong(), posture)

    companion object
}
