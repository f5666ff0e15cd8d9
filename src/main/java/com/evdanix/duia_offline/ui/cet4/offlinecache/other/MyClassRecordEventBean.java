package com.evdanix.duia_offline.ui.cet4.offlinecache.other;

/**
 * An edit-mode command to the cached lists of a class (1 leave, 2 enter, 3 select all, 5 clear the selection,
 * 11 delete the selected) or their report back to the screen (7 all selected, 6 not all).
 */
public class MyClassRecordEventBean {
    private int state;

    public MyClassRecordEventBean(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
