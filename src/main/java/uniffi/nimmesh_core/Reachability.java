package uniffi.nimmesh_core;

/**
 * How far a node can reach: nobody, mesh peers only, or the chain through a gateway.
 */
public enum Reachability {
    OFFLINE,
    MESH,
    GATEWAY;
}
