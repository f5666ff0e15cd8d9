package com.evdanix.kj.kjb.view;

/** Told by {@link EveryPracticeListView} when a swipe asks to hide (1) or show (2) the screen's header. */
public interface HideListener {
    void onHideChanged(int state);
}
