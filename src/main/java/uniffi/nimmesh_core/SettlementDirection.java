package uniffi.nimmesh_core;

/**
 * Whether a settled payment left this wallet or reached it.
 */
public enum SettlementDirection {
    OUTGOING,
    INCOMING;
}
