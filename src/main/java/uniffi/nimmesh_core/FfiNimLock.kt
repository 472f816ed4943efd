package uniffi.nimmesh_core

/**
 * A `NIM` HTLC lock.
 *
 * UniFFI record; it crosses language boundaries.
 */
data class FfiNimLock (
    var `contract`: kotlin.String, 
    @get:JvmName("getValue") var `value`: kotlin.ULong, 
    @get:JvmName("getTimeoutMs") var `timeoutMs`: kotlin.ULong, 
    var `fundingTxHash`: kotlin.String
) {
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(contract: kotlin.String, value: kotlin.Long, timeoutMs: kotlin.Long, fundingTxHash: kotlin.String, marker: unnamed.DefaultConstructorMarker?) : this(contract, value.toULong(), timeoutMs.toULong(), fundingTxHash)

    /**
     * Empty companion exists so extension functions can be declared on FfiNimLock itself.
     */
    companion object
}
