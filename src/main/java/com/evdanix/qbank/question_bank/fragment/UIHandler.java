package com.evdanix.qbank.question_bank.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * The solution page's video controls: 1 shows the played and whole time and the bar (again each 200 ms while
 * playing), 2 shows the controls of a prepared video, 3 a failed one's error, 5 closes the video.
 */
class UIHandler extends Handler {
    private final QBankSolutionFragment fragment;

    UIHandler(QBankSolutionFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                int position = fragment.mVV.getCurrentPosition() / 1000;
                int duration = fragment.mVV.getDuration() / 1000;
                fragment.updateTextViewWithTimeFormat(fragment.mCurrPostion, position);
                fragment.updateTextViewWithTimeFormat(fragment.mDuration, duration);
                fragment.mProgress.setMax(duration);
                fragment.mProgress.setProgress(position);
                sendEmptyMessageDelayed(1, 200);
                break;
            case 2:
                fragment.conn_error_img.setVisibility(View.GONE);
                fragment.updateControlBar(true);
                break;
            case 3:
                fragment.conn_error_img.setVisibility(View.VISIBLE);
                break;
            case 5:
                removeMessages(1);
                fragment.videoviewholder.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
