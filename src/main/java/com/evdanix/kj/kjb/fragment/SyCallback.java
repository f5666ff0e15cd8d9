package com.evdanix.kj.kjb.fragment;

/** Told by the forum's pages when a swipe of their list asks to hide (1) or show (2) the main screen's head. */
public interface SyCallback {
    void onHideStateChanged(int state);
}
