/*
 * Checks RpcClient against two local servers: the chain stub, which answers with a node height,
 * and a canned server that returns whatever body the test set. The host system property decides
 * which server a call reaches. lastCallTime and source are static, so setup resets lastCallTime,
 * and teardown stops both servers and clears the host.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import chainstub.ChainServer;

public class RpcClientTest {
    private ChainServer chain;
    private HttpServer canned;
    /**
     * Volatile because the server's handler thread reads the body that the test thread wrote.
     */
    private volatile String cannedBody;

    @Before
    public void startServers() throws IOException {
        chain = new ChainServer(0, 1234);
        canned = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        canned.createContext("/", exchange -> {
            byte[] bytes = cannedBody.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        canned.start();
        pointAt(chain.port());
        // Reset so that each test sees 0 until a call succeeds.
        RpcClient.lastCallTime = 0;
    }

    @After
    public void stopServers() {
        chain.stop();
        canned.stop(0);
        System.clearProperty(HttpUtil.HOST_PROPERTY);
    }

    private static void pointAt(int port) {
        System.setProperty(HttpUtil.HOST_PROPERTY, "http://127.0.0.1:" + port);
    }

    /**
     * Sets the body before redirecting, then makes a getBlockNumber call that the canned server
     * answers.
     */
    private Object cannedCall(String body) throws Exception {
        cannedBody = body;
        pointAt(canned.getAddress().getPort());
        return RpcClient.callRpc("getBlockNumber", new JSONArray());
    }

    @Test
    public void callRpcReadsTheHeightThatTheNodeKeeps() throws Exception {
        chain.setHeight(4321);
        assertEquals(4321, RpcClient.callRpc("getBlockNumber", new JSONArray()));
        assertTrue(RpcClient.lastCallTime > 0);
    }

    @Test
    public void anErrorMemberFailsTheCallAndLeavesLastCallTime() {
        // The chain stub fails getBalance; the exception message begins with the method name, and
        // lastCallTime stays 0.
        RpcException error = assertThrows(RpcException.class, () -> RpcClient.callRpc("getBalance", new JSONArray()));
        assertTrue(error.getMessage().startsWith("getBalance: "));
        assertEquals(0, RpcClient.lastCallTime);
    }

    @Test
    public void callRpcUnpacksEachResultShape() throws Exception {
        // A bare result is returned as is; a null result, an object without data and a null data
        // all give null; a null error member does not count as failure, so data 7 is returned.
        assertEquals(5, cannedCall("{\"result\":5}"));
        assertNull(cannedCall("{\"result\":null}"));
        assertNull(cannedCall("{\"result\":{\"metadata\":1}}"));
        assertNull(cannedCall("{\"result\":{\"data\":null}}"));
        assertEquals(7, cannedCall("{\"error\":null,\"result\":{\"data\":7}}"));
    }

    @Test
    public void withFallbackTriesTheExplorerOnlyWhenTheNodeFails() throws Exception {
        // The fallback runs only when the first supplier throws, and source records which one
        // answered.
        assertEquals(1, RpcClient.withFallback(() -> 1, () -> 2));
        assertEquals("node", RpcClient.source);
        assertEquals(2, RpcClient.withFallback(() -> { throw new IllegalStateException("down"); }, () -> 2));
        assertEquals("explorer", RpcClient.source);
        RpcException both = assertThrows(RpcException.class, () -> RpcClient.withFallback(
                () -> { throw new IllegalStateException("node down"); },
                () -> { throw new IllegalStateException("explorer down"); }));
        // When both fail, the node's message leads and the explorer's follows in parentheses.
        assertEquals("node down (explorer fallback also failed: explorer down)", both.getMessage());
    }
}
