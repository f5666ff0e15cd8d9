/*
 * Wraps CountDownTimer so that only the end matters: ticks do nothing, and onFinish forwards to an
 * optional listener.
 */
package duia.living.sdk.core.utils;

import android.os.CountDownTimer;

/**
 * A countdown that tells its listener once when the time is up.
 */
public class TimeCount extends CountDownTimer {

    private OnTimeFinish onTimeFinish;

    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setOnTimeFinish(OnTimeFinish onTimeFinish) {
        this.onTimeFinish = onTimeFinish;
    }

    /**
     * Ticks are ignored, so countDownInterval only paces callbacks that do nothing.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // With no listener set, the finish passes silently; a listener set at any time before the
        // end still gets the call.
        if (onTimeFinish != null) {
            onTimeFinish.timeFinish();
        }
    }

    public interface OnTimeFinish {
        void timeFinish();
    }
}
