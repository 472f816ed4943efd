package uniffi.nimmesh_core

/**
 * Mobile-facing participant configuration.
 *
 * UniFFI record; crosses language boundaries. `standingIntent` may be `null`.
 */
data class FfiParticipantConfig (
    var `btcPubkey`: kotlin.ByteArray, 
    var `btcAddress`: kotlin.ByteArray, 
    var `maxConcurrentSwaps`: kotlin.UInt, 
    var `deltaSafeBlocks`: kotlin.ULong, 
    var `minClaimWindowBlocks`: kotlin.ULong, 
    var `standingIntent`: FfiStandingIntent?, 
    var `intentSeed`: kotlin.ByteArray
) {
    /**
     * Data-class equality compares the ByteArray fields by reference, so configs with equal byte
     * contents are still unequal.
     */
    companion object
}
