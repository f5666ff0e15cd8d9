/*
 * Lazily created singleton that reads feature switches from online config each time one is asked
 * for.
 */
package com.evdanix.lorlevia.utils;

import android.text.TextUtils;

import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.tool_core.helper.AppContext;

public class OnlineHelper {
    /**
     * volatile lets the double-checked lock in getInstance publish one fully built instance to
     * every thread.
     */
    private volatile static OnlineHelper mInstance;

    private OnlineHelper() {
    }

    public static OnlineHelper getInstance() {
        if (mInstance == null) {
            synchronized (OnlineHelper.class) {
                if (mInstance == null) {
                    mInstance = new OnlineHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 是否开启积分功能
     */
    public boolean isOpenIntegral() {
        String durationConfig = OnlineConfigFetcher.getInstance().getConfigValue(AppContext.getApplication(), "isOpenIntegral");
        // Only the exact string "false" turns the feature off; an empty value, a missing value or
        // "False" all return true.
        if (TextUtils.isEmpty(durationConfig) || !durationConfig.equals("false")) {
            return true;
        }
        return false;
    }
}
