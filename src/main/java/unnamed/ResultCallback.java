package unnamed;

import org.json.JSONObject;

/**
 * Receives the outcome of an action the app asked for, as a flag and a JSON result.
 */
public interface ResultCallback {
    void resolve(Boolean ok, JSONObject result);

    default void onResult(Boolean ok, JSONObject result) {
        resolve(ok, result);
    }
}
