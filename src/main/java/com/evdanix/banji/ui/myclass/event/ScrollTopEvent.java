package com.evdanix.banji.ui.myclass.event;

/** Whether the class list's tabs scroll their lists themselves (the page's header has scrolled away). */
public class ScrollTopEvent {
    private final boolean nestedScrollEnabled;

    public ScrollTopEvent(boolean nestedScrollEnabled) {
        this.nestedScrollEnabled = nestedScrollEnabled;
    }

    public boolean isNestedScrollEnabled() {
        return nestedScrollEnabled;
    }
}
