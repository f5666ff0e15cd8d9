package com.evdanix.lorlevia.ui.event;

/** The older main screen's tab choice: the tab's index and whether it is another tab than the one shown. */
public class TabChangeEvent {
    private final int tabIndex;
    private final boolean tabChange;

    public TabChangeEvent(int tabIndex, boolean tabChange) {
        this.tabIndex = tabIndex;
        this.tabChange = tabChange;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public boolean isTabChange() {
        return tabChange;
    }
}
