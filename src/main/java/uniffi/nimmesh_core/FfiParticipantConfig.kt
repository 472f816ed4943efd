package uniffi.nimmesh_core

/**
 * Mobile-facing participant configuration.
 *
 * UniFFI record; crosses language boundaries. `standingIntent` may be `null`.
 */
data class FfiParticipantConfig (
    var `btcPubkey`: kotlin.ByteArray, 
    var `btcAddress`: kotlin.ByteArray, 
    @get:JvmName("getMaxConcurrentSwaps") var `maxConcurrentSwaps`: kotlin.UInt, 
    @get:JvmName("getDeltaSafeBlocks") var `deltaSafeBlocks`: kotlin.ULong, 
    @get:JvmName("getMinClaimWindowBlocks") var `minClaimWindowBlocks`: kotlin.ULong, 
    var `standingIntent`: FfiStandingIntent?, 
    var `intentSeed`: kotlin.ByteArray
) {
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(btcPubkey: kotlin.ByteArray, btcAddress: kotlin.ByteArray, maxConcurrentSwaps: kotlin.Int, deltaSafeBlocks: kotlin.Long, minClaimWindowBlocks: kotlin.Long, standingIntent: FfiStandingIntent?, intentSeed: kotlin.ByteArray, marker: unnamed.DefaultConstructorMarker?) : this(btcPubkey, btcAddress, maxConcurrentSwaps.toUInt(), deltaSafeBlocks.toULong(), minClaimWindowBlocks.toULong(), standingIntent, intentSeed)

    /**
     * Data-class equality compares the ByteArray fields by reference, so configs with equal byte
     * contents are still unequal.
     */
    companion object
}
