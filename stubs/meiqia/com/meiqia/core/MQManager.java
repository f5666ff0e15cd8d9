// Stand-in for the MeiQia customer-service SDK (not served): no MeiQia
// server can be reached here, so a request for messages reports failure to its callback.
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.callback.OnGetMessageListCallback;

public class MQManager {
    /** The failure code given when the MeiQia server can't be reached. */
    public static final int ERROR_NO_SERVER = -1;
    private static MQManager instance;

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public void getUnreadMessages(OnGetMessageListCallback callback) {
        callback.onFailure(ERROR_NO_SERVER, "no MeiQia server can be reached");
    }
}
