package com.evdanix.living_sdk.living.ui.living.chain;

import android.app.Activity;

import com.evdanix.living_sdk.living.duiachat.model.ChatKitTools;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

/**
 * The start-up step that loads the chat's emoticons and gifts for the room, then hands on.
 */
public class EmotionFilter implements DuiaLivingInterface.FunctionFilter {

    private final Activity activity;

    public EmotionFilter(Activity activity, String urlAddress) {
        this.activity = activity;
    }

    @Override
    public void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain) {
        ChatKitTools.initResouse(activity);
        chain.doFilter(request, response, chain);
    }
}
