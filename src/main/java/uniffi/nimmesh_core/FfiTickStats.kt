package uniffi.nimmesh_core

/**
 * All fields are unsigned, so subtracting a larger reading wraps around instead of going negative.
 */
data class FfiTickStats (
    var `jobsStarted`: kotlin.ULong, 
    var `jobsFinished`: kotlin.ULong, 
    var `lastKind`: kotlin.ULong, 
    var `lastStartedMs`: kotlin.ULong, 
    var `lastFinishedMs`: kotlin.ULong, 
    var `nowMs`: kotlin.ULong
) {
    companion object
}
