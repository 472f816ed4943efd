package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uniffi.nimmesh_core.NetworkId;

/**
 * JSON-RPC transport: a direct POST to the RPC node; on any node failure, the explorer
 * fallback is tried instead.
 */
public abstract class RpcClient {
    public static final NetworkId NETWORK = NetworkId.MAINNET;

    /** source of the last returned data ("node"/"explorer") */
    public static volatile String source = "node";

    /** timestamp of the last successful RPC call (millis), 0 = never */
    public static volatile long lastCallTime = 0;

    /**
     * The fallback runs only if primary throws an Exception. source changes only on success. If
     * both calls fail, one RpcException carries both messages.
     */
    public static Object withFallback(Invokable primary, Invokable fallback) throws RpcException {
        try {
            var result = primary.invoke();
            source = "node";
            return result;
        } catch (Exception primaryExc) {
            try {
                var result = fallback.invoke();
                source = "explorer";
                return result;
            } catch (Exception fallbackExc) {
                throw new RpcException(primaryExc.getMessage()
                        + " (explorer fallback also failed: " + fallbackExc.getMessage() + ")");
            }
        }
    }

    /** JSON-RPC POST; returns result.data/result (null on null/absent), throws RpcException on error. */
    public static Object callRpc(String method, JSONArray params) throws RpcException, JSONException {
        var request = new JSONObject()
                .put("jsonrpc", "2.0").put("method", method).put("params", params).put("id", 1);
        var response = new JSONObject(HttpClient.post("https://rpc.nimiqwatch.com", "POST", request.toString()));
        var rpcError = response.opt("error");
        // An error member that is JSON null counts as no error.
        if (rpcError != null && !rpcError.equals(JSONObject.NULL))
            throw new RpcException(method + ": " + rpcError);
        // Set only for responses without an error, before the result is unpacked.
        lastCallTime = System.currentTimeMillis();
        var inner = response.opt("result");
        // result.data for wrapped types, plain result otherwise; JSON null → null
        if (inner instanceof JSONObject innerObject) {
            var data = innerObject.opt("data");
            // A result object that lacks data yields null, not the object itself.
            return data == null || ObjectUtils.nullSafeEquals(data, JSONObject.NULL) ? null : data;
        } else return inner == null || ObjectUtils.nullSafeEquals(inner, JSONObject.NULL) ? null : inner;
    }

}
