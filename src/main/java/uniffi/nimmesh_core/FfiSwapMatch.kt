package uniffi.nimmesh_core

/**
 * Result of a swap match check.
 *
 * @property swapId id of the swap.
 * @property phase swap phase at the first check.
 * @property verifyNote ok-note or the first failure.
 * @property verifyAttempts number of verification attempts.
 * @property verifyAtMs clock reading (ms) at the first check.
 * @property startedAtMs clock reading (ms) when the match arrived.
 * @property settledInMs ms between match arrival and the verdict.
 */
data class FfiSwapMatch (
    var `swapId`: kotlin.String, 
    var `phase`: FfiSwapPhase, 
    var `verifyNote`: kotlin.String, 
    @get:JvmName("getVerifyAttempts") var `verifyAttempts`: kotlin.UInt, 
    @get:JvmName("getVerifyAtMs") var `verifyAtMs`: kotlin.ULong, 
    @get:JvmName("getStartedAtMs") var `startedAtMs`: kotlin.ULong, 
    @get:JvmName("getSettledInMs") var `settledInMs`: kotlin.ULong
) {
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(swapId: kotlin.String, phase: FfiSwapPhase, verifyNote: kotlin.String, verifyAttempts: kotlin.Int, verifyAtMs: kotlin.Long, startedAtMs: kotlin.Long, settledInMs: kotlin.Long, marker: unnamed.DefaultConstructorMarker?) : this(swapId, phase, verifyNote, verifyAttempts.toUInt(), verifyAtMs.toULong(), startedAtMs.toULong(), settledInMs.toULong())

    /**
     * The empty companion object gives other code a target for companion extension functions.
     * Example: arrival at 1000 ms and verdict at 1250 ms gives settledInMs 250.
     */
    companion object
}
