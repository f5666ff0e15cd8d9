package com.evdanix.living_sdk.living.ui.living.duiaplayer;

import com.evdanix.living_sdk.living.ui.living.chain.InitPlayStartParam;

/**
 * The live room's contract: the room screen is both its view (the start parameters and the views
 * the player kits put the picture into) and its presenter.
 */
public interface DuiaLivingContract {

    interface DuiaLivingView {
        InitPlayStartParam getPlayParams();

        ViewBuilder getViewBuild();

        void leave();
    }

    interface DuiaLivingPresenter {
        DuiaLivingView getDuiaLivingView();

        DuiaLivingKitProxy getDuiaLivingKitProxy();
    }
}
