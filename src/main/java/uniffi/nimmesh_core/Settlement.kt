/*
 * Pairs a payment status with its settlement direction as one value.
 */
package uniffi.nimmesh_core

data class Settlement (
    var `status`: PaymentStatus, 
    var `direction`: SettlementDirection
) {
    
    companion object
}
