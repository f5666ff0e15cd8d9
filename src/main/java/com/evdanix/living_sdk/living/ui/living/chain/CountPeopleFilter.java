package com.evdanix.living_sdk.living.ui.living.chain;

import android.app.Activity;
import android.view.ViewGroup;

import com.evdanix.living_sdk.living.ui.control.DuiaSDKCountView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

/**
 * The start-up step that puts the room's online count (and its hearts) over the player, then
 * hands on.
 */
public class CountPeopleFilter implements DuiaLivingInterface.FunctionFilter {

    private final Activity activity;
    private final ViewGroup othersContainer;

    public CountPeopleFilter(Activity activity, ViewGroup othersContainer) {
        this.activity = activity;
        this.othersContainer = othersContainer;
    }

    @Override
    public void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain) {
        if (othersContainer != null) {
            othersContainer.addView(new DuiaSDKCountView(activity));
        }
        chain.doFilter(request, response, chain);
    }
}
