package com.evdanix.living_sdk.living.emotion;

/**
 * One gift or emotion of the live room (getEmotionAndGiftInfo).
 */
public class Expression {
}
