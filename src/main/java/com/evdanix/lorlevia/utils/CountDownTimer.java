/*
 * Ticks on the main looper, passing the time left to onTick and calling onFinish once it reaches
 * zero. The end time is fixed from elapsedRealtime when start runs, so late ticks don't stretch
 * the count, and a new length takes effect only at the next start.
 */
package com.evdanix.lorlevia.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A count-down on the main looper, as android.os.CountDownTimer, whose length can be set again before each
 * start (FocusOnLearningPlannerUtils reuses one timer with the length the online config gives).
 */
public abstract class CountDownTimer {

    private long millisInFuture;
    private final long countdownInterval;
    private long stopTimeInFuture;
    private boolean cancelled;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            long left = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
                return;
            }
            onTick(left);
            // Example: with an interval of 1000, 3500 ms left posts the next tick in 1000 ms, and
            // 400 ms left posts it in 400 ms, so onFinish isn't delayed past the end.
            handler.postDelayed(this, Math.min(left, countdownInterval));
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    public final synchronized CountDownTimer start() {
        // Dropping any pending tick first keeps a restart from running two tick chains at once.
        handler.removeCallbacks(tick);
        cancelled = false;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
