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
    var `valueLuna`: kotlin.ULong, 
    var `timestampMs`: kotlin.ULong, 
    var `incoming`: kotlin.Boolean, 
    var `confirmed`: kotlin.Boolean, 
    var `headHeight`: kotlin.UInt
) {
    /**
     * confirmed only holds relative to headHeight. The generated equals compares every field, so
     * the same transaction seen at two head heights is unequal.
     */
    companion object
}
