package unnamed;

/**
 * A JSON-RPC call that failed: an error member, or both the node and its fallback failing.
 */
public class RpcException extends Exception {
    public RpcException(String message) {
        super(message);
    }
}
