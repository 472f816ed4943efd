/*
 * Fetches the latest height with an HTTP GET to a fixed endpoint whose body must be a JSON array.
 * It returns the first entry's height wrapped in an IntValue.
 */
package unnamed;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LatestHeightFetcher extends AdaptedFunction implements Invokable {
    public LatestHeightFetcher(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        try {
            Objects.requireNonNull((HeightSource) this.receiver);
            String response = HttpUtil.request("https://api.nimiq.watch/api/v1/latest/1", "GET", null);
            // A body that is not a JSON array throws JSONException, which is rethrown unchecked.
            // An empty array or a non-object first entry gives null, and so an ApiException.
            JSONObject latest = new JSONArray(response).optJSONObject(0);
            if (latest == null) {
                throw new ApiException("nimiq.watch: no height in /latest/1");
            }
            // optLong gives 0 when height is missing, and the int cast wraps values above
            // 2147483647 instead of failing.
            int height = (int) latest.optLong("height");
            return new IntValue(height);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
