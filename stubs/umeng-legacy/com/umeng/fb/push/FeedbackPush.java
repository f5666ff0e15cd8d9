// Stand-in for the legacy Umeng update / online-config / feedback SDKs (not served): no Umeng server can be reached
// here, so no update is found, no online value is set and no feedback message arrives.
package com.umeng.fb.push;

import android.content.Context;

public class FeedbackPush {
    private static final FeedbackPush INSTANCE = new FeedbackPush();

    public static FeedbackPush getInstance(Context context) {
        return INSTANCE;
    }

    public void init(boolean enable) {
    }
}
