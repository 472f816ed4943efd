package chainstub;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the chain's JSON-RPC node and its block explorer, which cannot be reached from
 * here. It serves both on loopback from one block height that it keeps: JSON-RPC 2.0 POSTs to /
 * (getBlockNumber; an error object for any other method) and GET /api/v1/latest/1. Point the app
 * at it with -Dnimmesh.http.host=http://127.0.0.1:PORT.
 */
public final class ChainServer {
    private final HttpServer server;
    private volatile int height;

    public ChainServer(int port, int height) throws IOException {
        this.height = height;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/latest/1", this::latest);
        server.createContext("/", this::rpc);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void stop() {
        server.stop(0);
    }

    private void latest(HttpExchange exchange) throws IOException {
        try {
            reply(exchange, new JSONArray().put(new JSONObject().put("height", height)).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void rpc(HttpExchange exchange) throws IOException {
        try {
            // Only one request object is read: a JSON-RPC 2.0 batch array makes this parse throw,
            // so the handler raises an IOException, and a request without an id still gets a reply
            // with no id member, whereas the standard answers a batch with an array and a
            // notification with nothing.
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject response = new JSONObject().put("jsonrpc", "2.0").put("id", request.opt("id"));
            String method = request.optString("method");
            if ("getBlockNumber".equals(method)) {
                response.put("result", new JSONObject().put("data", height));
            } else {
                response.put("error", new JSONObject().put("code", -32601).put("message", "Method not found: " + method));
            }
            reply(exchange, response.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: port (default 8545) and starting height (default 1). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8545;
        ChainServer server = new ChainServer(port, args.length > 1 ? Integer.parseInt(args[1]) : 1);
        System.out.println("chain stand-in on http://127.0.0.1:" + server.port() + " at height " + server.height);
    }
}
