/*
 * Close-button handler for a VideoForAskActivity: it stops the video view's playback, hides the
 * media controller, then finishes the activity.
 */
package com.evdanix.duiba.kjb_lib.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoForAskActivityCloseListener implements View.OnClickListener {
    final VideoForAskActivity activity;
    
    VideoForAskActivityCloseListener(VideoForAskActivity videoForAskActivity) {
        this.activity = videoForAskActivity;
    }
    
    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the handler body, so any new step belongs between
        // them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.videoView.stopPlayback();
        activity.mediaController.hide();
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
    
}
