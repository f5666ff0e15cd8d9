package com.evdanix.living_sdk.living.api;

/**
 * The teacher's public messages to the room that the player kits act on: bring up the coupon, the
 * material, or the lesson rating.
 */
public class Constants {
    public static final String MSG_YHQ = "yhq";
    public static final String MSG_JC = "jc";
    public static final String MSG_PF = "pf";
}
