/*
 * Wraps Android's CountDownTimer so callers can react to each tick and to the end of the countdown
 * through two optional callbacks. Set the listeners before start(); onFinish hands back the type
 * code stored by setOnTimeFinish.
 */
package com.bokecc.ccsskt.example.util;

import android.os.CountDownTimer;

public class TimeCount extends CountDownTimer {

    public static final int TIME_TYPE_1 = 1;
    public static final int TIME_TYPE_2 = 2;

    onTimeListener onTimeFinish;

    private intervalCall call;

    /**
     * Type code handed back unchanged to the finish listener, for example TIME_TYPE_1 or
     * TIME_TYPE_2.
     */
    int timeT;

    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The null check lets the timer run with no tick callback set.
        if (call != null) {
            call.intervalTime();
        }
    }

    @Override
    public void onFinish() {
        if (onTimeFinish != null) {
            onTimeFinish.itsTimeToDo(timeT);
        }
    }

    public void setOnTimeFinish(onTimeListener onTimeFinish, int timeT) {
        this.onTimeFinish = onTimeFinish;
        this.timeT = timeT;
    }

    public void setintervalCall(intervalCall call) {
        this.call = call;
    }

    public interface intervalCall {
        void intervalTime();
    }

    public interface onTimeListener {
        void itsTimeToDo(int type);
    }
}
