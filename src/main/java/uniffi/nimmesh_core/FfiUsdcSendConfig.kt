package uniffi.nimmesh_core

/**
 * Settings for sending USDC.
 *
 * @property sourceSecret secret key of the sending account.
 * @property toAddress recipient address.
 * @property amountMicro USDC amount in micro-units.
 * @property rpcUrl RPC endpoint URL.
 */
data class FfiUsdcSendConfig (
    var `sourceSecret`: kotlin.ByteArray, 
    var `toAddress`: kotlin.String, 
    @get:JvmName("getAmountMicro") var `amountMicro`: kotlin.ULong, 
    var `rpcUrl`: kotlin.String
) {
    /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
    constructor(sourceSecret: kotlin.ByteArray, toAddress: kotlin.String, amountMicro: kotlin.Long, rpcUrl: kotlin.String, marker: unnamed.DefaultConstructorMarker?) : this(sourceSecret, toAddress, amountMicro.toULong(), rpcUrl)

    /**
     * The generated equals and hashCode compare sourceSecret by array reference, not by byte
     * content.
     */
    companion object
}
