package com.evdanix.onlineconfig.api;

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
}
