package uniffi.nimmesh_core;

/**
 * How much a node relays for others, chosen from its battery.
 */
public enum RelayPosture {
    FULL,
    CONSERVING;
}
