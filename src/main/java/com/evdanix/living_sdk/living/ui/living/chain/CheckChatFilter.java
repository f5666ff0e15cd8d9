package com.evdanix.living_sdk.living.ui.living.chain;

import android.app.Activity;

import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

/**
 * The start-up step of the room's chat: the chat checks its messages itself as they are sent
 * (MessageModel, against the sensitive words), so this step hands on.
 */
public class CheckChatFilter implements DuiaLivingInterface.FunctionFilter {

    public CheckChatFilter(Activity activity) {
    }

    @Override
    public void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain) {
        chain.doFilter(request, response, chain);
    }
}
