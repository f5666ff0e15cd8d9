/*
 * Runs the scheduled timer job. It asks the callback registered with TimerManager to send a
 * notification. When no activity is in the foreground, it fetches the next timer entry and
 * schedules the job again.
 */
package com.evdanix.tool_core.job;

import androidx.annotation.NonNull;

import com.evdanix.tool_core.api.TimerCallBack;
import com.evdanix.tool_core.entity.TimeMangerEntity;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.TimerManager;
import com.evdanix.tool_core.helper.TopActivityHolder;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evernote.android.job.Job;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TimeJob extends Job {
    public static final String JOB_TAG = "time_job_tag";

    @Override
    @NonNull
    protected Job.Result onRunJob(@NonNull Job.Params params) {
        // When no callback is registered, nothing is sent or rescheduled, but the job still
        // reports success.
        TimerCallBack timerCallBack = TimerManager.getInstance().getCallback();
        if (timerCallBack != null) {
            timerCallBack.sendNotification(params);
            // 没有前台Activity时，安排下一次定时任务
            if (TopActivityHolder.getInstance().getActivityCount() == 0) {
                // getNextJob supplies the emission source. Work runs on the io scheduler, and the
                // result is delivered on the main thread.
                Observable.create(TimerManager.getInstance().getCallback().getNextJob()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TimeMangerEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TimeMangerEntity timeEntity) {
                        if (timeEntity == null) return;
                        // The delay is the entry's real time minus the current server time minus
                        // 60,000 ms, so the job fires one minute early. For example, an entry
                        // 300,000 ms ahead gives a delay of 240,000 ms.
                        CommonUtils2.scheduleTimeJob(timeEntity, timeEntity.getRealTime() - ServerTimeHelper.getServerTime() - 60 * 1000);
                    }

                    // Errors are ignored, so a failed lookup leaves no next job scheduled.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

        }
        // Success is returned in every path, including when the callback is missing.
        return Result.SUCCESS;
    }
}
