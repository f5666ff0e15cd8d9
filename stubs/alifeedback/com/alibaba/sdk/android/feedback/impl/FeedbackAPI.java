// Stand-in for the Alibaba feedback SDK (not served): no feedback service can be reached here, so the unread
// count reports an error and no feedback screen opens.
package com.alibaba.sdk.android.feedback.impl;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import org.json.JSONObject;

public class FeedbackAPI {
    /** The error code given when the feedback service can't be reached. */
    public static final int ERROR_NO_SERVICE = -1;

    public static void setTranslucent(boolean translucent) {
    }

    public static void setBackIcon(int resId) {
    }

    public static void setAppExtInfo(JSONObject info) {
    }

    public static void openFeedbackActivity() {
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        callback.onError(ERROR_NO_SERVICE, "no feedback service can be reached");
    }
}
