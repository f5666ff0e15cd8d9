/*
 * Supplies app-level values to the AppInfoApi interface from a lazily created singleton. Most
 * answers are fixed constants. The device id, version data, share name and channel are read at
 * call time from the application, AppInfoUtils, resources and the APK channel data.
 */
package com.evdanix.lorlevia.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.evdanix.lorlevia.R;
import com.evdanix.frame_impl.api.AppInfoApi;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.meituan.android.walle.WalleChannelReader;

public class LorleViaInfoHelper implements AppInfoApi {
    /**
     * volatile together with the double null check in getInstance lets concurrent first calls
     * create just one instance.
     */
    private static volatile LorleViaInfoHelper mInstance;

    public static LorleViaInfoHelper getInstance() {
        if (mInstance == null) {
            synchronized (LorleViaInfoHelper.class) {
                if (mInstance == null) {
                    mInstance = new LorleViaInfoHelper();
                }
            }
        }
        return mInstance;
    }

    private LorleViaInfoHelper() {
    }

    @Override
    public int getAppType() {
        return 1;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getDeviceId() {
        return getUniqueID(AppContext.getApplication());
    }

    @Override
    public int getVersionCode() {
        return AppInfoUtils.getAppVersionCode();
    }

    @Override
    public String getVersionName() {
        return AppInfoUtils.getAppVersionName();
    }

    @Override
    public int getAppShareIconRes() {
        return R.drawable.v3_0_ic_share_launcher;
    }

    @Override
    public String getAppShareName() {
        return AppContext.getApplication().getString(R.string.app_name);
    }

    @Override
    public String getCustomJson() {
        return "";
    }

    @Override
    public String getChannel() {
        // The channel comes from the Walle channel data in the installed APK; a blank result is
        // reported as "debug".
        String channelStr = WalleChannelReader.getChannel(AppContext.getApplication());
        return CommonUtils2.isNotBlank(channelStr) ? channelStr : "debug";
    }

    @SuppressLint("MissingPermission")
    private String getUniqueID(Context context) {
        // The context argument is not used; the id is always computed from the application
        // context.
        String androidID = CommonUtils2.getUniqueId(AppContext.getApplication());
        return androidID;
    }

    @Override
    public int getEnvironment() {
        return 258546;
    }
}
