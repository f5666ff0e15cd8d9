/*
 * Starts a liveness check and reports its outcome, logging each step as a tracked analytics event.
 * startLiveness records a "start_detect" event and launches either a grant screen or one of two
 * detection activities, chosen from the SDK config and the liveness type. handleInitResult logs
 * pass or fail. On failure it also packs the buffered events with a result string, uploads them
 * and drops the callback. handleDetectResult clears the shared EventTracker buffer and delivers
 * the final result once. All share the static Analytics and EventTracker state.
 */
package app.liveness2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.megvii.lv5.lib.jni.MegDelta;
import com.megvii.lv5.sdk.detect.action.ActionLivenessActivity;
import com.megvii.lv5.sdk.detect.color.FlashLivenessActivity;
import com.megvii.lv5.sdk.detect.guide.GrantActivity;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.NetworkClient;

import util.ErrorType;
import util.EventTracker;
import util.SdkConfig;

import analytics.Analytics;

import liveness.core.DetectConfig;
import liveness.core.LivenessCallback;

/**
 * The callback is set to null after a terminal outcome, so each callback gets at most one failure
 * or finish report; bizToken is only copied into event properties.
 */
public class LivenessDetector {
    public Context context;
    public LivenessCallback callback;
    public String bizToken;
    public DetectConfig config;

    /**
     * The holder's instance is built on first access to this class; the failure upload uses the
     * holder instance's context rather than this.context.
     */
    public static final class SingletonHolder {
        public static final LivenessDetector instance = new LivenessDetector();
    }

    /**
     * Takes the detector as a parameter, so its context must already be set before the SdkConfig
     * calls and startActivity.
     */
    public static void startLiveness(LivenessDetector detector, String apiKey, String videoKey, int livenessType, DetectConfig detectConfig) {
        Analytics.project = "liveness-sdk";
        String bizToken = detector.bizToken;
        JSONObject event;
        try {
            event = new JSONObject();
            event.put("type", "track");
            event.put("project", Analytics.project);
            event.put("event_id", UUID.randomUUID().toString());
            event.put("time", System.currentTimeMillis());
            event.put("event", "start_detect");
            JSONObject properties = new JSONObject();
            properties.put("liveness", livenessType);
            properties.put("biz_token", bizToken);
            properties.put("try_times", 0);
            event.put("properties", properties);
            Analytics.lastEvent = "start_detect";
        } catch (JSONException e) {
            e.printStackTrace();
            // When building the event fails, a null event is still passed to EventTracker.track.
            event = null;
        }
        EventTracker.track(event);
        // Resets the stored "credit_is_check" flag to false on every start, before any screen is
        // launched.
        SdkConfig.putValue(detector.context, "credit_is_check", Boolean.FALSE);
        boolean needGrant = SdkConfig.getInstance(detector.context).needGrant;
        String grantInfo = SdkConfig.getInstance(detector.context).grantInfo;
        Intent intent;
        Context context;
        // The grant screen is used when needGrant is true or grantInfo is non-empty. Otherwise
        // type 1 or 3 opens FlashLivenessActivity, type 2 opens ActionLivenessActivity, and any
        // other type, for example 4, returns without launching even though "start_detect" was
        // already tracked.
        if (!needGrant && TextUtils.isEmpty(grantInfo)) {
            if (livenessType != 1 && livenessType != 3) {
                if (livenessType != 2) {
                    return;
                }
                intent = new Intent(detector.context, ActionLivenessActivity.class);
            } else {
                intent = new Intent(detector.context, FlashLivenessActivity.class);
            }
            intent.putExtra("detectConfig", detectConfig);
            intent.putExtra("livenessType", livenessType);
            intent.putExtra("videoKey", videoKey);
            intent.putExtra("apiKey", apiKey);
            // The context may not be an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start an
            // activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context = detector.context;
        } else {
            context = detector.context;
            int grantState = GrantActivity.grantState;
            intent = new Intent(context, GrantActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The grant path uses the extra keys "liveness_type" and "detect_config", while the
            // direct path uses "livenessType" and "detectConfig"; a receiver must read the
            // matching keys.
            intent.putExtra("liveness_type", livenessType);
            intent.putExtra("detect_config", detectConfig);
            intent.putExtra("videoKey", videoKey);
            intent.putExtra("apiKey", apiKey);
        }
        context.startActivity(intent);
    }

    /**
     * Type 1000 counts as success. Both branches log liveness as 4 and try_times as 0.
     */
    public void handleInitResult(int type, String message) {
        Analytics.project = "liveness-sdk";
        if (type == 1000) {
            String bizToken = this.bizToken;
            JSONObject event;
            try {
                event = new JSONObject();
                event.put("type", "track");
                event.put("project", Analytics.project);
                event.put("event_id", UUID.randomUUID().toString());
                event.put("time", System.currentTimeMillis());
                event.put("event", "pass_init");
                JSONObject properties = new JSONObject();
                properties.put("liveness", 4);
                properties.put("biz_token", bizToken);
                properties.put("try_times", 0);
                event.put("properties", properties);
                Analytics.lastEvent = "pass_init";
            } catch (JSONException ex) {
                ex.printStackTrace();
                event = null;
            }

            EventTracker.track(event);
        } else {
            // The message is folded into the event name, for example "fail_init:" followed by the
            // reported text.
            String evt = "fail_init:" + message;
            String bizToken = this.bizToken;
            JSONObject event;
            try {
                event = new JSONObject();
                event.put("type", "track");
                event.put("project", Analytics.project);
                event.put("event_id", UUID.randomUUID().toString());
                event.put("time", System.currentTimeMillis());
                event.put("event", evt);
                JSONObject properties = new JSONObject();
                properties.put("liveness", 4);
                properties.put("biz_token", bizToken);
                properties.put("try_times", 0);
                event.put("properties", properties);
                Analytics.lastEvent = evt;
            } catch (JSONException ex) {
                ex.printStackTrace();
                event = null;
            }

            EventTracker.track(event);
            String postString = SdkConfig.buildResult(4, 3003, 0.0F, "", 0);
            // The buffered events are read before the buffer is reset, so the upload includes the
            // failure event that was just tracked.
            String header = EventTracker.getEvents();
            synchronized (EventTracker.class) {
                EventTracker.events = new JSONArray();
            }
            byte[] data = MegDelta.getDeltaWithoutVideo(header, postString, "");
            // Reads this.config, so config must be set before a failed init is reported.
            NetworkClient.getInstance().uploadDelta(SingletonHolder.instance.context, this.config.getHost(), this.config.getBizToken(), 2, data, -1, null);
        }

        LivenessCallback callback = this.callback;
        if (callback != null) {
            callback.onInitResult(type, message);
            // On success the callback is kept so handleDetectResult can still deliver the final
            // result.
            if (type != 1000) {
                this.callback = null;
            }
        }

    }

    public void handleResult(ErrorType result) {
        this.handleInitResult(result.type, result.message);
    }

    /**
     * Resets the event buffer and cache before notifying, so a later session starts with no
     * leftover events.
     */
    public void handleDetectResult(ErrorType result, String requestId, String videoPath) {
        int type = result.type;
        String message = result.message;
        synchronized (EventTracker.class) {
            EventTracker.events = new JSONArray();
        }
        EventTracker.cache = null;
        LivenessCallback callback = this.callback;
        if (callback != null) {
            callback.onDetectFinish(type, message, requestId);
            // onVideoSaved is called only when a non-empty video path was given, and always after
            // onDetectFinish.
            if (!TextUtils.isEmpty(videoPath)) {
                this.callback.onVideoSaved(videoPath);
            }

            this.callback = null;
        }

    }
}
