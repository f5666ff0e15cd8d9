package com.evdanix.living_sdk.living.ui.living.chain;

/**
 * What the player kit's start-up filter chain works on: the room's start parameters, or the data
 * of one request (a guest's name, the class share).
 */
public class PlayerRequest {
}
