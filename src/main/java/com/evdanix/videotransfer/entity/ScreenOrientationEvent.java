package com.evdanix.videotransfer.entity;

/** Asks the player screen to change orientation (EventBus). */
public class ScreenOrientationEvent {
    private int orientation;

    public ScreenOrientationEvent(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }
}
