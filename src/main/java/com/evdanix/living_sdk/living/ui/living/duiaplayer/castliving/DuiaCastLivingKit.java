package com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving;

import android.app.Activity;
import android.content.Context;

import com.evdanix.living_sdk.living.duiachat.presenter.DuiaChatListener;
import com.evdanix.living_sdk.living.ui.living.chain.InitPlayStartParam;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingContract;
import com.gensee.player.Player;

/**
 * The Gensee (cast) live room: its player kit, which the room starts in its views with the lesson's
 * room id and the viewer's name, and releases when the room closes.
 */
public class DuiaCastLivingKit {

    public DuiaCastPlayerKitExpand playerKit;

    public DuiaCastLivingKit(Context context, DuiaLivingContract.DuiaLivingPresenter presenter) {
        playerKit = new DuiaCastPlayerKitExpand(context);
    }

    public Player getPlayer() {
        return playerKit.getPlayer();
    }

    public void setDuiaChatListener(DuiaChatListener listener) {
        playerKit.setDuiaChatListener(listener);
    }

    public void duiaPlayStart(Activity activity, DuiaLivingContract.DuiaLivingPresenter presenter) {
        playerKit.playerPutView(presenter.getDuiaLivingView().getViewBuild());
        InitPlayStartParam param = presenter.getDuiaLivingView().getPlayParams();
        playerKit.playerInit(param.getLiveId(), param.getUserName(), "");
    }

    public void duiaPlayFinish() {
        playerKit.playerRelease();
    }
}
