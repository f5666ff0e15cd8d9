package app.liveness2;

import org.json.JSONException;
import org.json.JSONObject;

import liveness.core.DetectConfig;
import network.NetworkClient;
import util.ErrorType;
import util.SdkConfig;

/**
 * Ends LivenessSdk.init with the answer to the licence-and-config request: a good answer's
 * settings (grant screen, grant text, liveness type, brightness mode) are kept and init passes
 * (1000); a failed request ends init with a network error, an answer that isn't read with 1002.
 * The AES key is the one the request was sent with.
 */
public class LicenseRequestCallback implements NetworkClient.Listener {
    public final LivenessDetector detector;
    public final DetectConfig config;
    public final String aesKey;

    public LicenseRequestCallback(LivenessDetector detector, DetectConfig config, String aesKey) {
        this.detector = detector;
        this.config = config;
        this.aesKey = aesKey;
    }

    @Override
    public void onSuccess(String body) {
        try {
            JSONObject answer = new JSONObject(body);
            JSONObject settings = answer.optJSONObject("config");
            if (settings == null) {
                settings = answer;
            }
            SdkConfig.putValue(detector.context, "need_grant", settings.optBoolean("need_grant", false));
            SdkConfig.putValue(detector.context, "grant_info", settings.optString("grant_info", ""));
            SdkConfig.putValue(detector.context, "liveness_type", settings.optInt("liveness_type", 0));
            SdkConfig.putValue(detector.context, "brightness_mode", settings.optInt("brightness_mode", 0));
        } catch (JSONException e) {
            detector.handleInitResult(1002, "ILLEGAL_PARAMETER:{response}");
            return;
        }
        detector.handleInitResult(1000, "");
    }

    @Override
    public void onFailure(int code, String body) {
        detector.handleResult(ErrorType.NETWORK_ERROR);
    }
}
