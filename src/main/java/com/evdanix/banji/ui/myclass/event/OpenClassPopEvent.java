package com.evdanix.banji.ui.myclass.event;

/** The class tab's open-class popup opened (true) or closed (false). */
public class OpenClassPopEvent {
    private final boolean show;

    public OpenClassPopEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
