package com.evdanix.onlineconfig.api;

import android.content.Context;

/**
 * The online parameters under the name most screens use; its reads and fetches are those of
 * {@link OnlineConfigFetcher}, which keeps the values in the shared preferences.
 */
public class OnlineConfigManager extends OnlineConfigFetcher {
    private static OnlineConfigManager instance;

    public static synchronized OnlineConfigManager getInstance() {
        if (instance == null) {
            instance = new OnlineConfigManager();
        }
        return instance;
    }

    /** Brings the stored parameters up to date (fetches them unless the last fetch is recent). */
    public void init(Context context) {
        fetch(context);
    }

    /** The stored value of an online parameter ("" when there is none). */
    public String getConfigParam(Context context, String key) {
        return getConfigValue(context, key);
    }
}
