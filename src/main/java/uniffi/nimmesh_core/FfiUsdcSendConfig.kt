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
    var `amountMicro`: kotlin.ULong, 
    var `rpcUrl`: kotlin.String
) {
    /**
     * The generated equals and hashCode compare sourceSecret by array reference, not by byte
     * content.
     */
    companion object
}
