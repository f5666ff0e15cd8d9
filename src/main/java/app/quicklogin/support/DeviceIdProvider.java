package app.quicklogin.support;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device id AuthUrlBuilder sends as "did": the system's Android id, or, where there is none, an
 * id made once and kept in the quick-login preferences.
 */
public class DeviceIdProvider {
    private static final String KEY_DEVICE_ID = "device_id";

    private DeviceIdProvider() {
    }

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        android.content.SharedPreferences prefs = context.getSharedPreferences("quick_login_sdk", Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
