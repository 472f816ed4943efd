/*
 * Checks that LatestHeightFetcher, built to call latestHeight on a HeightSource, returns the
 * height served by the chain stub and raises ApiException on an empty answer. Each test points
 * HttpUtil at a local server through a system property, which the After method clears so that no
 * later test inherits the host.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import chainstub.ChainServer;

public class LatestHeightFetcherTest {
    private static LatestHeightFetcher fetcher() {
        return new LatestHeightFetcher(0, new HeightSource(), HeightSource.class, "latestHeight", "latestHeight()I", 0);
    }

    @After
    public void clearHost() {
        System.clearProperty(HttpUtil.HOST_PROPERTY);
    }

    @Test
    public void readsTheExplorersLatestHeight() throws IOException {
        ChainServer chain = new ChainServer(0, 777);
        try {
            System.setProperty(HttpUtil.HOST_PROPERTY, "http://127.0.0.1:" + chain.port());
            // The result is cast to IntValue; 777 is the height the stub was started with.
            assertEquals(777, ((IntValue) fetcher().invoke()).value);
        } finally {
            chain.stop();
        }
    }

    @Test
    public void anEmptyAnswerIsAnApiException() throws IOException {
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            // The declared length 2 matches the two bytes of an empty JSON array.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("[]".getBytes());
            exchange.close();
        });
        empty.start();
        try {
            System.setProperty(HttpUtil.HOST_PROPERTY, "http://127.0.0.1:" + empty.getAddress().getPort());
            assertThrows(ApiException.class, () -> fetcher().invoke());
        } finally {
            empty.stop(0);
        }
    }
}
