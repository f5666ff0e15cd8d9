package com.evdanix.banji.ui.myclass.event;

/** Whether the list of the class list's tab at index is scrolled to its top. */
public class VipDataTopEvent {
    private final int index;
    private final boolean top;

    public VipDataTopEvent(int index, boolean top) {
        this.index = index;
        this.top = top;
    }

    public int getIndex() {
        return index;
    }

    public boolean isTop() {
        return top;
    }
}
