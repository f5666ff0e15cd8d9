package com.evdanix.banji.ui.devicecheck.event;

/**
 * The class module's device-check event on the event bus (2 video page shown, 3 sound heard, 4 video failed,
 * 5 video passed, 110/111 exit dialog opened/closed). The video page reads it as {@code code}, the sound page
 * as {@code type}: both hold the same value.
 */
public class DeviceCheckEvent {

    public final int code;
    public final int type;

    public DeviceCheckEvent(int code) {
        this.code = code;
        this.type = code;
    }
}
