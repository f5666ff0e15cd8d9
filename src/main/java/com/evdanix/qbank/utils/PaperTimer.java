/*
 * Counts the seconds spent on one paper in a single shared instance and reports them to listeners.
 * start uses the paper, mode and status to decide whether to run an RxJava interval. The interval
 * begins at the paper's saved use time, so counting resumes where it stopped. Each tick writes the
 * elapsed seconds back into the paper and then reports either the elapsed time (modes 1 and 2) or
 * the remaining time (mode 3). Each listener has one slot that its setter replaces, and stop only
 * disposes the interval, keeping the paper and the listeners.
 */
package com.evdanix.qbank.utils;

import com.evdanix.qbank.bean.answer.PaperEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PaperTimer {
    private PaperEntity paper;
    private int mode;
    private int status;
    private static PaperTimer instance;
    private Disposable disposable;
    private TimeUpListener timeUpListener;
    private TickListener tickListener;
    private SecondListener secondListener;

    private PaperTimer() {

    }

    public static PaperTimer getInstance() {
        if (instance == null) {
            instance = new PaperTimer();
        }
        return instance;
    }

    /**
     * aLong is the total elapsed seconds rather than a per-run count. secondListener fires on
     * every tick, even when no paper is set.
     */
    private void onTick(Long aLong) throws Exception {
        if (secondListener != null) {
            secondListener.onSecond();
        }
        if (paper != null) {
            paper.setUseTime(aLong.intValue());
            notifyTick();
        }

    }

    private void notifyTick() {
        long currentTime = paper.getUseTime();
        if (mode == 3) {
            //考试倒计时
            long time = paper.getTotalTime() * 60 - currentTime;
            if (tickListener != null) {
                tickListener.onTick(time);
            }
            // Disposing at zero or below ends the interval, so onTimeUp fires only once per run.
            if (time <= 0) {
                disposable.dispose();
                if (timeUpListener != null) {
                    timeUpListener.onTimeUp();
                }
            }
        } else if (mode == 2 || mode == 1) {
            if (tickListener != null) {
                tickListener.onTick(currentTime);
            }
        }
    }

    private void startTimer() {
        // Emits the saved use time immediately and then one more each second, up to
        // Integer.MAX_VALUE values. The count runs on the computation scheduler and is delivered
        // on the main thread.
        disposable = Observable.intervalRange(paper.getUseTime(), Integer.MAX_VALUE, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTick);
    }

    public void setTimeUpListener(TimeUpListener timeUpListener) {
        this.timeUpListener = timeUpListener;
    }

    public void setSecondListener(SecondListener secondListener) {
        this.secondListener = secondListener;
    }

    public void setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    public void start(PaperEntity paper, int mode, int status) {
        this.mode = mode;
        this.status = status;
        // A different paper stops the running timer, so it restarts from the new paper's saved
        // time.
        if (this.paper != paper) {
            // The comparison is by reference, so even an equal but separate paper object stops the
            // timer and restarts it.
            stop();
        }
        this.paper = paper;
        if (paper == null) {
            return;
        }
        switch (status) {
            case -1:
            case 0:
            case 2:
                if (mode == 2
                        || mode == 1
                        || mode == 3) {
                    // A timer that is already running for this paper is left alone, so calling
                    // start again does not add a second interval.
                    if (disposable == null || disposable.isDisposed()) {
                        startTimer();
                    }

                }
                break;
            default:
                // Any other status stops counting but keeps the paper and its use time.
                stop();
                break;
        }
    }

    public void stop() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface TimeUpListener {
        void onTimeUp();
    }

    public interface SecondListener {
        void onSecond();
    }

    public interface TickListener {
        void onTick(long time);
    }
}
