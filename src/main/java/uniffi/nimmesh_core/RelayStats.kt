package uniffi.nimmesh_core

/**
 * Both counters are ULong, so they cannot hold negative values.
 */
data class RelayStats (
    var `paymentsRelayed`: kotlin.ULong, 
    var `packetsRelayed`: kotlin.ULong, 
    var `posture`: RelayPosture
) {
    
    companion object
}
