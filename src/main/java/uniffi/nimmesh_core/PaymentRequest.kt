package uniffi.nimmesh_core

/**
 * Only message may be null; address and amountLuna are always required.
 */
data class PaymentRequest (
    var `address`: kotlin.String, 
    @get:JvmName("getAmountLuna") var `amountLuna`: kotlin.ULong, 
    var `message`: kotlin.String?
) {
    
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(address: kotlin.String, amountLuna: kotlin.Long, message: kotlin.String?, marker: unnamed.DefaultConstructorMarker?) : this(address, amountLuna.toULong(), message)

    companion object
}
