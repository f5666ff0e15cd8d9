package com.evdanix.living_sdk.living.emotion;

/**
 * The versions of the live room's gift and emotion packages (getGiftAndEmotionVersion).
 */
public class AttachmentUpdate {
}
