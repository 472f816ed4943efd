package uniffi.nimmesh_core

/**
 * Amount and gas fields are ULong, so they can never be negative.
 */
data class FfiUsdcSendResult (
    var `txHash`: kotlin.String, 
    var `fromAddress`: kotlin.String, 
    var `amountMicro`: kotlin.ULong, 
    var `gasLimit`: kotlin.ULong, 
    var `gasPriceWei`: kotlin.ULong
) {
    
    companion object
}
