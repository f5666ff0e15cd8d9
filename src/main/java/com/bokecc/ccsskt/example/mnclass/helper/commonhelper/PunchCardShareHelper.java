/*
 * Decides whether to offer the share prompt today, by comparing today's date on the synced clock
 * with a stored date and a shared flag kept in the CLASSLIVINGSHARE store.
 */
package com.bokecc.ccsskt.example.mnclass.helper.commonhelper;

import android.content.Context;
import android.text.TextUtils;

import com.bokecc.ccsskt.example.mnclass.core.utils.SPUtils;

import java.text.SimpleDateFormat;

public class PunchCardShareHelper {



    public static boolean getIsShowShare(Context context) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = format.format(SystemTimeHelper.getInstance().currentTimeMillis());
        SPUtils spUtils = new SPUtils(context, "CLASSLIVINGSHARE");
        boolean isShared = spUtils.getBoolean("CLASSLIVINGISSHARE", false);
        String oldCurrentDate = spUtils.getString("CLASSLIVINGSHAREDATE", "");
        // Returns false only when a date is stored, it equals today's yyyy-MM-dd, and the shared
        // flag is true. A first run, a new day or an unshared day all return true.
        if (!TextUtils.isEmpty(oldCurrentDate)) {
            if (!currentDate.equals(oldCurrentDate) || !isShared) return true;
        } else {
            return true;
        }
        return false;
    }
}
