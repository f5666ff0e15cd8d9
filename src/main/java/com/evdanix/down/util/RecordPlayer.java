package com.evdanix.down.util;

import android.content.Context;

import com.evdanix.down.down.DownLivingInfo;
import com.evdanix.living_sdk.living.ui.helper.LivingVodAction;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;

/**
 * Plays a downloaded replay: the live module's replay screen (LivingVodHelper.jumpLivingHuiFang) on its offline
 * line for downloaded replays (ACTION_TYPE_CAST_OFFLINE), with the replay's file and its id (its chat cache's name).
 */
public class RecordPlayer {

    public static void play(Context context, DownLivingInfo info) {
        LivingVodBean bean = new LivingVodBean();
        bean.setAction(LivingVodAction.ACTION_TYPE_CAST_OFFLINE);
        bean.filePath = info.getPlayUrl();
        bean.vodPostChatID = info.getVodId();
        bean.title = info.getTitle();
        bean.courseName = info.getTitle();
        bean.classID = info.getClassId();
        LivingVodHelper.jumpLivingHuiFang(context, bean);
    }
}
