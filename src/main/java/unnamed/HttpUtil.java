package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;

/**
 * Plain HTTP for the chain-data classes. The system property nimmesh.http.host (for example
 * http://127.0.0.1:8545) replaces the scheme, host and port of every address, so a local server
 * answers in place of the remote ones; without it the given address is called.
 */
public final class HttpUtil {
    public static final String HOST_PROPERTY = "nimmesh.http.host";

    private HttpUtil() {
    }

    /**
     * Sends body (if not null) as JSON and returns the response text. A failed connection, or a
     * status of 400 or more, throws an IOException (undeclared) with the status and the response
     * text.
     */
    public static String request(String url, String method, String body) {
        try {
            return send(url, method, body);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private static String send(String url, String method, String body) throws IOException {
        URI uri = URI.create(url);
        String host = System.getProperty(HOST_PROPERTY);
        String target = host == null ? url : host + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        HttpURLConnection connection = (HttpURLConnection) URI.create(target).toURL().openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(Charsets.UTF_8));
            }
        }
        try {
            int status = connection.getResponseCode();
            InputStream in = status >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : readAll(in);
            if (status >= HttpURLConnection.HTTP_BAD_REQUEST) {
                throw new IOException("HTTP " + status + " from " + target + ": " + text);
            }
            return text;
        } finally {
            connection.disconnect();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static String readAll(InputStream in) throws IOException {
        try (in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(Charsets.UTF_8);
        }
    }
}
