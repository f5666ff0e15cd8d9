package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

import android.app.Activity;
import android.content.Context;

import com.bokecc.sdk.mobile.live.DWLive;
import com.evdanix.living_sdk.living.duiachat.presenter.DuiaChatListener;
import com.evdanix.living_sdk.living.ui.living.chain.InitPlayStartParam;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingContract;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ViewBuilder;

/**
 * The CC live room: its player kit, which the room starts in its views and logs into the lesson's
 * room with the viewer's name and the lesson's play pass, and releases when the room closes.
 */
public class DuiaCCLivingKit {

    public DuiaCCPlayerKitExpand CCplayerKit;

    public DuiaCCLivingKit(Context context, DuiaLivingContract.DuiaLivingPresenter presenter) {
        CCplayerKit = new DuiaCCPlayerKitExpand(context);
        CCplayerKit.setPresenter(presenter);
    }

    public DWLive getDWLive() {
        return CCplayerKit.getDWLive();
    }

    public void setDuiaChatListener(DuiaChatListener listener) {
        CCplayerKit.setDuiaChatListener(listener);
    }

    public void duiaPlayStart(Activity activity, DuiaLivingContract.DuiaLivingPresenter presenter) {
        ViewBuilder viewBuilder = presenter.getDuiaLivingView().getViewBuild();
        CCplayerKit.playerPutView(viewBuilder);
        InitPlayStartParam param = presenter.getDuiaLivingView().getPlayParams();
        CCplayerKit.playerInit(param.getLiveId(), param.getUserName(), viewBuilder.getCcPlayPass());
    }

    public void duiaPlayFinish() {
        CCplayerKit.playerRelease();
    }
}
