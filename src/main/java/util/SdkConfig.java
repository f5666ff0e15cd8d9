package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The liveness SDK's settings, kept in one preference file: single values by key (putValue /
 * getValue), and the settings a check starts with (getInstance: whether the grant screen comes
 * first, the grant text, the liveness type, the brightness mode), written there by the config the
 * service sends.
 */
public class SdkConfig {
    private static final String PREFS = "megvii_liveness_config";

    public boolean needGrant;
    public String grantInfo;
    public int livenessType;
    public int brightnessMode;
    public boolean shortScreen;
    public float whitening;
    public float smoothing;

    public static SdkConfig getInstance(Context context) {
        SdkConfig config = new SdkConfig();
        config.needGrant = (Boolean) getValue(context, "need_grant", Boolean.FALSE);
        config.grantInfo = (String) getValue(context, "grant_info", "");
        config.livenessType = (Integer) getValue(context, "liveness_type", 0);
        config.brightnessMode = (Integer) getValue(context, "brightness_mode", 0);
        config.shortScreen = (Boolean) getValue(context, "short_screen", Boolean.FALSE);
        config.whitening = (Float) getValue(context, "whitening", 0f);
        config.smoothing = (Float) getValue(context, "smoothing", 0f);
        return config;
    }

    public static SdkConfig get(Context context) {
        return getInstance(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** The value kept under the key, of the type of the default given. */
    public static Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /** The result part of an upload: liveness type, result code, score, request id, try count. */
    public static String buildResult(int livenessType, int resultCode, float score, String requestId, int tryTimes) {
        JSONObject result = new JSONObject();
        try {
            result.put("liveness_type", livenessType);
            result.put("result_code", resultCode);
            result.put("score", (double) score);
            result.put("request_id", requestId);
            result.put("try_times", tryTimes);
        } catch (JSONException e) {
            return "{}";
        }
        return result.toString();
    }

    /** The business token of the check under way (LivenessSdk.init keeps it on the detector). */
    public static String getBizToken(Context context) {
        return app.liveness2.LivenessDetector.SingletonHolder.instance.bizToken;
    }

    public static String getDeviceId(Context context) {
        return (String) getValue(context, "device_id", "");
    }

    public static void saveDeviceId(Context context, String deviceId) {
        putValue(context, "device_id", deviceId);
    }

    /** Four bytes, high byte first, as one int. */
    public static int toInt(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }

    /** The SHA-1 of the package's first signing certificate, as lower-case hex; "" if there is none. */
    public static String getSignature(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
