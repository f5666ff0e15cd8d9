package com.evdanix.living_sdk.living.ui.duiamsg;

/** The chat's back key, handed to the live screen (EventBus) to leave the room. */
public class OnKeyDownMsg {
}
