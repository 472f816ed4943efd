package uniffi.nimmesh_core

/**
 * Only message may be null; address and amountLuna are always required.
 */
data class PaymentRequest (
    var `address`: kotlin.String, 
    var `amountLuna`: kotlin.ULong, 
    var `message`: kotlin.String?
) {
    
    companion object
}
