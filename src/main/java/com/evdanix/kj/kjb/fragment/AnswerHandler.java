package com.evdanix.kj.kjb.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * The solution screen's voice playing, on the main thread: the loading view while the voice is
 * fetched, then the watch for its end (the animation stops when it is over, or at once when it
 * could not be played).
 */
final class AnswerHandler extends Handler {
    static final int LOADING = 1;
    static final int STARTED = 2;
    static final int CHECK = 3;
    private final SeeSolutionFragment fragment;

    AnswerHandler(SeeSolutionFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == LOADING) {
            fragment.openLoadingPop();
        } else if (msg.what == STARTED) {
            fragment.closeLoadingPop();
            if (!SeeSolutionFragment.playState) {
                stopAnimation();
                if (fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), "语音无法播放", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (msg.what == CHECK && SeeSolutionFragment.MEDIA != null && SeeSolutionFragment.playState
                && !SeeSolutionFragment.MEDIA.isPlaying()) {
            SeeSolutionFragment.playState = false;
            stopAnimation();
        }
    }

    private void stopAnimation() {
        if (fragment.anim != null && fragment.anim.isRunning()) {
            fragment.anim.stop();
        }
    }
}
