/*
 * A tap while playing stops the shared player and the animation and returns. Otherwise the handler
 * and timer are set up if needed, and then playing starts.
 */
package com.evdanix.kj.kjb.fragment;

import android.view.View;

/** The solution's voice button: plays the teacher's spoken analysis, or stops it while it plays. */
final class VoiceClickListener implements View.OnClickListener {
    private final SeeSolutionFragment fragment;

    VoiceClickListener(SeeSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (SeeSolutionFragment.playState && SeeSolutionFragment.MEDIA != null) {
            SeeSolutionFragment.MEDIA.stop();
            SeeSolutionFragment.playState = false;
            if (fragment.anim != null) {
                fragment.anim.stop();
            }
            return;
        }
        // initAnswerTimer runs only while the handler is still null, so a later play does not set
        // it up a second time.
        if (fragment.handler == null) {
            fragment.initAnswerTimer();
        }
        fragment.midiaPlayerOpr();
    }
}
