package uniffi.nimmesh_core

/**
 * One wallet-history entry.
 *
 * @property hash transaction hash.
 * @property counterparty the other side's address.
 * @property valueLuna amount in luna.
 * @property timestampMs timestamp in milliseconds.
 * @property incoming true = received, false = sent.
 * @property confirmed whether the transaction is confirmed.
 * @property headHeight head height the confirmedness refers to.
 */
data class FfiTxRecord (
    var `hash`: kotlin.String, 
    var `counterparty`: kotlin.String, 
    @get:JvmName("getValueLuna") var `valueLuna`: kotlin.ULong, 
    @get:JvmName("getTimestampMs") var `timestampMs`: kotlin.ULong, 
    var `incoming`: kotlin.Boolean, 
    var `confirmed`: kotlin.Boolean, 
    @get:JvmName("getHeadHeight") var `headHeight`: kotlin.UInt
) {
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(hash: kotlin.String, counterparty: kotlin.String, valueLuna: kotlin.Long, timestampMs: kotlin.Long, incoming: kotlin.Boolean, confirmed: kotlin.Boolean, headHeight: kotlin.Int, marker: unnamed.DefaultConstructorMarker?) : this(hash, counterparty, valueLuna.toULong(), timestampMs.toULong(), incoming, confirmed, headHeight.toUInt())

    /**
     * confirmed only holds relative to headHeight. The generated equals compares every field, so
     * the same transaction seen at two head heights is unequal.
     */
    companion object
}
