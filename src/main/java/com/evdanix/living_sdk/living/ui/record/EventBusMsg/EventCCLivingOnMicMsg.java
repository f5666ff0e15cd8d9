package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

/**
 * The student leaves the mic in a CC live room: the room's control hangs up the call.
 */
public class EventCCLivingOnMicMsg {
}
