/*
 * Serves as the chat step of the player filter chain, but its doFilter body is empty, so it
 * neither changes the request or response nor calls the chain.
 */
package com.evdanix.living_sdk.living.ui.living.chain;

import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

/**

 * @describle:聊天相关逻辑

 */

public class DuiaChatFilter implements DuiaLivingInterface.FunctionFilter {
    @Override
    public void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain) {

    }
}
