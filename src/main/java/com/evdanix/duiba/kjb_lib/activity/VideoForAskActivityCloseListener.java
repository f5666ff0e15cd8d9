package com.evdanix.duiba.kjb_lib.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Close button for the video screen. It stops playback and hides the controller before finishing,
 * so neither outlives the activity.
 */
@NBSInstrumented
class VideoForAskActivityCloseListener implements View.OnClickListener {
    final VideoForAskActivity this$0;
    
    VideoForAskActivityCloseListener(VideoForAskActivity videoForAskActivity) {
        this.this$0 = videoForAskActivity;
    }
    
    @Override
    public void onClick(View v) {
        // The enter and exit calls must bracket the handler body for click tracing.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this$0.videoView.stopPlayback();
        this$0.mediaController.hide();
        this$0.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
    
}
