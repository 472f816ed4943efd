package uniffi.nimmesh_core

/**
 * What a refund attempt concluded.
 *
 * UniFFI record; crosses language boundaries.
 */
sealed class FfiRefundOutcome {
    
    /**
     * The swap is still locked; `untilMs` is a timestamp in ms.
     */
    data class StillLocked(
        @get:JvmName("getUntilMs") val `untilMs`: kotlin.ULong) : FfiRefundOutcome() {
        /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
        constructor(untilMs: kotlin.Long, marker: unnamed.DefaultConstructorMarker?) : this(untilMs.toULong())
        companion object
    }
    
    /**
     * The refund tx, identified by `txHash`.
     */
    data class Refunded(
        val `txHash`: kotlin.String) : FfiRefundOutcome() {
        companion object
    }
    
    /**
     * The swap was already resolved; nothing to refund.
     */
    object AlreadyResolved : FfiRefundOutcome()
    
    /**
     * Sealed: a `when` over the three outcomes is exhaustive without an else branch.
     */
    companion object
}
