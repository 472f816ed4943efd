package uniffi.nimmesh_core

/** A chat message passed across the FFI boundary. */
data class FfiChatMessage (
    var `id`: kotlin.String
    , 
    var `nickname`: kotlin.String
    , 
    var `text`: kotlin.String
    , 
    var `timestampMs`: kotlin.ULong
    , 
    var `mine`: kotlin.Boolean
    
) {
    /**
     * Equality covers all five fields, so a matching id alone isn't equal.
     */
    companion object
}
