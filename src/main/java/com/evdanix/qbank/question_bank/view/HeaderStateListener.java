package com.evdanix.qbank.question_bank.view;

/** Told by {@link XListView} when a swipe asks to hide (1) or show (2) the screen's header. */
public interface HeaderStateListener {
    void onHideStateChanged(int state);
}
