package uniffi.nimmesh_core

/**
 * Amount and gas fields are ULong, so they can never be negative.
 */
data class FfiUsdcSendResult (
    var `txHash`: kotlin.String, 
    var `fromAddress`: kotlin.String, 
    @get:JvmName("getAmountMicro") var `amountMicro`: kotlin.ULong, 
    @get:JvmName("getGasLimit") var `gasLimit`: kotlin.ULong, 
    @get:JvmName("getGasPriceWei") var `gasPriceWei`: kotlin.ULong
) {
    
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(txHash: kotlin.String, fromAddress: kotlin.String, amountMicro: kotlin.Long, gasLimit: kotlin.Long, gasPriceWei: kotlin.Long, marker: unnamed.DefaultConstructorMarker?) : this(txHash, fromAddress, amountMicro.toULong(), gasLimit.toULong(), gasPriceWei.toULong())

    companion object
}
