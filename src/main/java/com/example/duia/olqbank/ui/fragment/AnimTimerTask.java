/*
 * Runs on the Timer's thread: it sets numTime to 1 and sends message 0 to the fragment's handler,
 * which does the UI work.
 */
package com.example.duia.olqbank.ui.fragment;

import java.util.TimerTask;

/** Starts the report's wave animation. */
final class AnimTimerTask extends TimerTask {
    private final OlqbankReportFragment fragment;

    AnimTimerTask(OlqbankReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.numTime = 1;
        fragment.handler.sendEmptyMessage(0);
    }
}
