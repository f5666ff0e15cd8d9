package com.evdanix.living_sdk.living.ui.living.duiaplayer.inter;

import com.evdanix.living_sdk.living.ui.living.chain.KitFilterChain;
import com.evdanix.living_sdk.living.ui.living.chain.PlayerRequest;
import com.evdanix.living_sdk.living.ui.living.chain.PlayerResponse;

/**
 * The live room's player kits: what they do when a phone call comes in or ends, and one step of the
 * start-up filter chain the kit runs before playing (chat check, emoji, online count, name, share).
 */
public class DuiaLivingInterface {

    public interface IPhoneReceiverInterface {
        /** A call came in: the kit pauses its sound. */
        void receiverPhoneBussy();

        /** The call ended: the kit plays on. */
        void receiverPhoneIdle();
    }

    public interface FunctionFilter {
        /** Does this step's work, then hands on with chain.doFilter (or stops the chain). */
        void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain);
    }
}
