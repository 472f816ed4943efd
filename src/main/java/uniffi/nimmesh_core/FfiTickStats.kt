/*
 * Carries job counters and timestamps as ULong fields, with a secondary constructor that takes
 * signed Longs from Java converters.
 */
package uniffi.nimmesh_core

/**
 * The signed constructor reinterprets bits rather than rejecting negatives, so a Long of -1
 * becomes 18446744073709551615.
 */
data class FfiTickStats (
    @get:JvmName("getJobsStarted") var `jobsStarted`: kotlin.ULong, 
    @get:JvmName("getJobsFinished") var `jobsFinished`: kotlin.ULong, 
    @get:JvmName("getLastKind") var `lastKind`: kotlin.ULong, 
    @get:JvmName("getLastStartedMs") var `lastStartedMs`: kotlin.ULong, 
    @get:JvmName("getLastFinishedMs") var `lastFinishedMs`: kotlin.ULong, 
    @get:JvmName("getNowMs") var `nowMs`: kotlin.ULong
) {
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(jobsStarted: kotlin.Long, jobsFinished: kotlin.Long, lastKind: kotlin.Long, lastStartedMs: kotlin.Long, lastFinishedMs: kotlin.Long, nowMs: kotlin.Long, marker: unnamed.DefaultConstructorMarker?) : this(jobsStarted.toULong(), jobsFinished.toULong(), lastKind.toULong(), lastStartedMs.toULong(), lastFinishedMs.toULong(), nowMs.toULong())

    /**
     * Empty, but gives extension functions a place to attach to FfiTickStats.
     */
    companion object
}
