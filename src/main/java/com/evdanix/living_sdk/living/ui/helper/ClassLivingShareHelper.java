package com.evdanix.living_sdk.living.ui.helper;

import android.content.Context;

import com.evdanix.living_sdk.core.helper.ServerTime;
import com.evdanix.tool_core.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Whether a class's live lesson still asks the student to share it: the room stores (preferences
 * "CLASSLIVINGSHARE") that today's share was done and on which server day; the ask shows again on
 * another day.
 */
public class ClassLivingShareHelper {

    public static boolean getIsShowShare(Context context) {
        SpUtils sp = new SpUtils(context, "CLASSLIVINGSHARE");
        if (!sp.getBoolean("CLASSLIVINGISSHARE", false)) {
            return true;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(ServerTime.getInstance().getCurrentTime()));
        return !today.equals(sp.getString("CLASSLIVINGSHAREDATE", ""));
    }
}
