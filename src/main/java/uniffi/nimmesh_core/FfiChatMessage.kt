package uniffi.nimmesh_core

/** A chat message passed across the FFI boundary. */
data class FfiChatMessage (
    var `id`: kotlin.String
    , 
    var `nickname`: kotlin.String
    , 
    var `text`: kotlin.String
    , 
    @get:JvmName("getTimestampMs") var `timestampMs`: kotlin.ULong
    , 
    var `mine`: kotlin.Boolean
    
) {
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(id: kotlin.String, nickname: kotlin.String, text: kotlin.String, timestampMs: kotlin.Long, mine: kotlin.Boolean, marker: unnamed.DefaultConstructorMarker?) : this(id, nickname, text, timestampMs.toULong(), mine)

    /**
     * Equality covers all five fields, so a matching id alone isn't equal.
     */
    companion object
}
