package unnamed;

/**
 * HTTP for the JSON-RPC client; the work is HttpUtil's.
 */
public final class HttpClient {
    private HttpClient() {
    }

    public static String post(String url, String method, String body) {
        return HttpUtil.request(url, method, body);
    }
}
