package com.evdanix.banji.ui.myclass.event;

/** The class list's tab selected now. */
public class VpIndexEvent {
    private final int index;

    public VpIndexEvent(int index) {
        this.index = index;
    }
}
