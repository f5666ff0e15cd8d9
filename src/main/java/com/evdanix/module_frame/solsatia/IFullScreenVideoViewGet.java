package com.evdanix.module_frame.solsatia;

/**
 * An activity that holds the shared full-screen video view; the video list hides and shows its
 * status bar while a video plays full screen.
 */
public interface IFullScreenVideoViewGet {
    void hidenStatusBar();

    void showStatusBar();
}
