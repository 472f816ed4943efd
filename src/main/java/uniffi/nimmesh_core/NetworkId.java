package uniffi.nimmesh_core;

/**
 * Chain a node and a transfer belong to. Wire tag is ordinal plus one.
 */
public enum NetworkId {
    MAINNET,
    TESTNET;
}
