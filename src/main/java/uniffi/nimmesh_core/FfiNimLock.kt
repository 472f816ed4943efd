package uniffi.nimmesh_core

/**
 * A `NIM` HTLC lock.
 *
 * UniFFI record; it crosses language boundaries.
 */
data class FfiNimLock (
    var `contract`: kotlin.String, 
    var `value`: kotlin.ULong, 
    var `timeoutMs`: kotlin.ULong, 
    var `fundingTxHash`: kotlin.String
) {
    /**
     * Empty companion exists so extension functions can be declared on FfiNimLock itself.
     */
    companion object
}
