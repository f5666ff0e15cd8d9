package com.evdanix.living_sdk.living.ui.living.duiaplayer;

import android.content.Context;

/**
 * The live room's presenter: holds the room's view and the player kit proxy, which picks the kit
 * (Gensee or CC) from the lesson's flags.
 */
public class DuiaLivingPresenter implements DuiaLivingContract.DuiaLivingPresenter {

    private final DuiaLivingContract.DuiaLivingView view;
    private final DuiaLivingKitProxy kitProxy;

    public DuiaLivingPresenter(Context context, DuiaLivingContract.DuiaLivingView view) {
        this.view = view;
        kitProxy = new DuiaLivingKitProxy(context, this);
    }

    @Override
    public DuiaLivingContract.DuiaLivingView getDuiaLivingView() {
        return view;
    }

    @Override
    public DuiaLivingKitProxy getDuiaLivingKitProxy() {
        return kitProxy;
    }
}
