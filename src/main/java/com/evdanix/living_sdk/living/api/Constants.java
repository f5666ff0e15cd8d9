package com.evdanix.living_sdk.living.api;

/**
 * The teacher's public messages to the room that the player kits act on: bring up the coupon, the
 * material, or the lesson rating. The live service's codes for them are in no file: left unset, so no
 * public message brings up a pop-up.
 */
public class Constants {
    public static String MSG_YHQ;
    public static String MSG_JC;
    public static String MSG_PF;
}
