package unnamed;

import android.hardware.biometrics.BiometricPrompt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resolves the callback with what the unlock prompt reports: ok with the method used (biometric or
 * credential), or not ok with the error.
 */
public final class PromptResultHandler extends BiometricPrompt.AuthenticationCallback {
    private final ResultCallback callback;

    public PromptResultHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        boolean credential = result.getAuthenticationType() == BiometricPrompt.AUTHENTICATION_RESULT_TYPE_DEVICE_CREDENTIAL;
        resolve(true, "method", credential ? "credential" : "biometric");
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        resolve(false, "error", String.valueOf(errString));
    }

    private void resolve(boolean ok, String key, String value) {
        try {
            callback.resolve(Boolean.TRUE, new JSONObject().put("ok", ok).put(key, value));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
