/*
 * Start-up step that asks the live service for a guest nickname, saves it in private preferences
 * and then starts play. Play starts whatever the answer: after saving on success, or without a
 * name when the answer refuses or never comes.
 */
package com.evdanix.living_sdk.living.ui.living.chain;

import android.app.Activity;
import android.content.Context;

import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.living_sdk.living.basemodel.BaseModle;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingContract;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

/**
 * A guest's open class: the live service gives the guest a nickname (kept in "NAME_SHARED" under
 * "name", so it is asked once), then the room plays.
 */
public class GetNameFilter implements DuiaLivingInterface.FunctionFilter {

    private final Activity activity;

    public GetNameFilter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain) {
        // ApiCallBack hands each result to the main thread, so play may reach the room's views.
        new ServerApi().getLiveNickNameOld(1, 0, 0, "", new ApiCallBack<BaseModle<String>>(activity) {
            @Override
            public void onSuccess(BaseModle<String> modle) {
                // apply writes in the background, but the in-memory preferences already hold the
                // name when play runs.
                activity.getSharedPreferences("NAME_SHARED", Context.MODE_PRIVATE).edit()
                        .putString("name", modle.getResInfo()).apply();
                play();
            }

            @Override
            public void onException(BaseModle modle) {
                play();
            }

            @Override
            public void onFailure() {
                play();
            }
        });
        // The chain moves on as soon as the request is sent, not when it returns.
        chain.doFilter(request, response, chain);
    }

    private void play() {
        // Play starts only if this activity is the room's presenter and is not finishing, so an
        // answer that arrives after the room closes starts nothing.
        if (activity instanceof DuiaLivingContract.DuiaLivingPresenter && !activity.isFinishing()) {
            DuiaLivingContract.DuiaLivingPresenter room = (DuiaLivingContract.DuiaLivingPresenter) activity;
            room.getDuiaLivingKitProxy().duiaPlayStart(activity, room);
        }
    }
}
