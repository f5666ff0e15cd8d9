package com.evdanix.living_sdk.living.ui.living.chain;

/**
 * What the player kit's start-up filter chain hands along besides the request; the steps keep
 * their results in the room's data.
 */
public class PlayerResponse {
}
