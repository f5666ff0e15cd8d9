/*
 * A lazily built shared instance reads and writes boolean settings by key in one private
 * preferences file, named by DownloadConfig.spUserNetSettingKey. It keeps no state of its own, so
 * each call looks the file up again through the given Context.
 */
package com.evdanix.duiadown;

import android.content.Context;

import com.evdanix.downtool.duia.DownloadConfig;

/**
 * The download settings (mobile-network download, auto download on WiFi, storage path checked),
 * kept in their own preferences file.
 */
public class SPManager {
    private static volatile SPManager instance;

    private SPManager() {
    }

    public static SPManager getInstance() {
        if (instance == null) {
            synchronized (SPManager.class) {
                if (instance == null) {
                    instance = new SPManager();
                }
            }
        }
        return instance;
    }

    public boolean getBooleanData(Context context, String key, boolean defValue) {
        // An absent key returns defValue.
        return context.getSharedPreferences(DownloadConfig.spUserNetSettingKey, Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }

    public void putBooleanData(Context context, String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after the call already sees the new value.
        context.getSharedPreferences(DownloadConfig.spUserNetSettingKey, Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).apply();
    }
}
