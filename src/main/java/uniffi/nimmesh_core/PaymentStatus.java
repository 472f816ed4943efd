package uniffi.nimmesh_core;

/**
 * Where a submitted payment stands: not known to the node, framed but not yet handed on, handed on to a peer, or refused by the radio.
 */
public enum PaymentStatus {
    UNKNOWN,
    PENDING,
    SENT,
    FAILED;
}
