package com.evdanix.living_sdk.living.ui.record;

import android.content.Context;

import com.evdanix.living_sdk.living.ui.helper.LivingVodAction;
import com.evdanix.living_sdk.living.ui.record.castrecord.VodGeenSeenPlayer;
import com.evdanix.living_sdk.living.ui.record.ccrecord.CCRecordPlayer;
import com.evdanix.living_sdk.living.ui.record.ccrecord.ccofflineplayer.CCOfflinePlayer;

/**
 * Builds the replay's player from the lesson's action flags, as the replay entry
 * (LivingVodHelper.jumpLivingHuiFang) reads them: the cast (Gensee) player for a cast replay, online
 * or downloaded; the CC offline player for a downloaded CC replay; else the CC online player.
 */
public class DuiaRecordPresenter {

    private final VodPlayContract.VodGSPlayerControl playControl;

    public DuiaRecordPresenter(Context context, DuiaRecordContract.DuiaRecordView view, int actionConfig) {
        if (has(actionConfig, LivingVodAction.ACTION_TYPE_CAST_ONLINE)
                || has(actionConfig, LivingVodAction.ACTION_TYPE_CAST_OFFLINE)) {
            playControl = new VodGeenSeenPlayer(context, view);
        } else if (has(actionConfig, LivingVodAction.ACTION_TYPE_CC_OFFLINE)) {
            playControl = new CCOfflinePlayer(context, view);
        } else {
            playControl = new CCRecordPlayer(context, view);
        }
    }

    private static boolean has(int actionConfig, int action) {
        return (actionConfig & action) != 0;
    }

    public VodPlayContract.VodGSPlayerControl getPlayControlProxy() {
        return playControl;
    }
}
