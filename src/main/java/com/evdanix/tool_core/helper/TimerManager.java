/*
 * Holds a list of timed reminders in order of trigger time, which is realTime minus delayedTime
 * measured against ServerTimeHelper's clock, and keeps one countdown armed for the list's head.
 * Every add or remove ends in sortAndReschedule, which sorts, drops the leading entries that are
 * already due, and calls scheduleNext. scheduleNext cancels the old countdown, starts a new one,
 * and registers a background job one second later. When the countdown fires, showTimerTip either
 * hands the entry to the callback or shows a shared dialog in the top activity, then removes the
 * entry and schedules the next. In some cases it retries a minute later instead.
 */
package com.evdanix.tool_core.helper;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.evdanix.puwmanager.ManagedPuw;
import com.evdanix.puwmanager.PopupPriority;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.tool_core.api.TimerCallBack;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.dialog.OpenClassDialog;
import com.evdanix.tool_core.entity.TimeMangerEntity;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evernote.android.job.JobManager;
import com.tencent.mars.xlog.Log;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimerManager {

    private OpenClassDialog timerDialog;

    /**
     * Kept sorted by sortAndReschedule; removeExpired swaps in a new list instead of changing this
     * one.
     */
    private volatile List<TimeMangerEntity> timerList;

    private static volatile TimerManager instance;

    private TimerCallBack callback;

    private TimerManager() {

    }

    /**
     * 获取单例管理类
     */
    public static TimerManager getInstance() {
        if (instance == null) {
            synchronized (TimerManager.class) {
                if (instance == null) {
                    instance = new TimerManager();
                }
            }
        }
        return instance;
    }

    /**
     * The pending countdown; only one exists at a time, and it is cancelled before a new one
     * starts or when the list empties.
     */
    private Disposable timerDisposable;

    /**
     * 移除过期的任务
     */
    private synchronized void removeExpired() {
        if (timerList == null || timerList.size() == 0) {
            return;
        }
        List<TimeMangerEntity> timermanagerlist = new ArrayList<TimeMangerEntity>();
        int index = 0;
        // Counts entries up to the first one that is not yet due. Example: for trigger times 5 s
        // ago, now, and in 10 s, index ends at 2, and only the last entry is kept.
        for (TimeMangerEntity timeMangerEntity : timerList) {
            index++;
            if (timeMangerEntity.getRealTime() > ServerTimeHelper.getServerTime() + timeMangerEntity.getDelayedTime()) {
                index--;
                break;
            }
        }
        // This relies on the list being sorted; if no entry is still ahead, index equals the size
        // and everything is dropped.
        timermanagerlist.addAll(timerList.subList(index, timerList.size()));

        timerList = timermanagerlist;
    }

    /**
     * 排序的结果为升序，先进行排序
     * 如果时间相同，按照时间优先级进行排序
     */
    private synchronized void sortAndReschedule() {
        if (timerList != null && timerList.size() != 0) {
            try {
                // Sorting by trigger time, rather than by realTime, means an entry with a longer
                // delayedTime can come before one that shows earlier.
                Collections.sort(timerList, new Comparator<TimeMangerEntity>() {
                    @Override
                    public int compare(TimeMangerEntity o1, TimeMangerEntity o2) {
                        long time1 = o1.getRealTime() - o1.getDelayedTime();
                        long time2 = o2.getRealTime() - o2.getDelayedTime();
                        // On equal trigger times the higher type comes first; for types 1 and 2,
                        // the type 2 entry fires first.
                        return time1 == time2 ? Integer.compare(o2.getType(), o1.getType()) : Long.compare(time1, time2);
                    }
                });
                removeExpired();
                scheduleNext();
            } catch (Throwable t) {
                com.tencent.mars.xlog.Log.e("TimerMangerHelper", "定时器出现error" + t.getMessage());
            }
        } else {
            // When the list is empty, no countdown is left running.
            if (timerDisposable != null) {
                timerDisposable.dispose();
                timerDisposable = null;
            }
        }
    }

    /**
     * Callers must make sure timerList is not null; every caller reaches here after such a check
     * or after creating the list.
     */
    private void scheduleNext() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        if (timerList.size() == 0) {
            return;
        }
        long showTime = timerList.get(0).getRealTime();
        long serverTime = ServerTimeHelper.getServerTime();
        long delayedTime = timerList.get(0).getDelayedTime();
        // Example: an entry showing at 100,000 ms with a 30,000 ms delay, at a server time of
        // 67,500, gives a delay of 2,500 ms.
        long delay = showTime - serverTime - delayedTime;
        // The delay is passed in whole seconds, so 2,500 ms becomes 2 s; the countdown can fire up
        // to a second before the trigger time.
        BindingClickHelper.subscribeDelay(TimeUnit.SECONDS, delay / 1000L, new BindingClickHelper.DisposableCallback() {
            @Override
            public void getDisposable(Disposable disposable) {
                timerDisposable = disposable;
            }
        }, new Callbacks.DelayListener() {
            @Override
            public void onDelay(Long aLong) {
                // Reads the head at fire time, so it shows whichever entry is first then.
                showTimerTip(timerList.get(0));
            }
        });
        // A background job one second after the trigger is registered as well; showTimerTip
        // cancels the stored job id once the reminder is handled.
        CommonUtils2.scheduleTimeJob(timerList.get(0), delay + 1000L);
    }

    private void showTimerTip(final TimeMangerEntity entity) {
        // Entries marked not to show a dialog go only to the callback, and then the entry is
        // removed and the list rescheduled like a shown one.
        if (entity.isNoShowDialog()) {
            if (instance.callback != null) {
                callback.onCustomTimeTip(entity);
            }
            try {
                JobManager.instance().cancel(SharedPrefsHelper.getJobId(AppContext.getApplication(), 0));
                SharedPrefsHelper.setJobId(AppContext.getApplication(), 0);
            } catch (Exception e) {
                Log.e("LG", "TimerMangerHelper后台任务出错：" + e.getMessage());
            }
        } else {
            FragmentActivity topActivity = TopActivityHolder.getInstance().getTopActivity();
            // With no top activity, or with class tips turned off for a type 2 entry, nothing is
            // shown. The list is checked again after a minute, and by then this entry's trigger
            // time has passed, so removeExpired drops it.
            if (topActivity == null || (!SharedPrefsHelper.isClassTip(AppContext.getApplication(), true) && entity.getType() == 2)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeExpired();
                        scheduleNext();
                    }
                }, 60 * 1000L);
                return;
            }
            StringBuffer sb = new StringBuffer();
            sb.append(topActivity.getClass().getSimpleName());
            // The same one-minute deferral applies while one of these playback or classroom
            // screens is on top.
            if ("VideoPlayActivity".equals(sb.toString())
                    || "RecordPlayActivity".equals(sb.toString())
                    || "LivingSDKActivity".equals(sb.toString())
                    || "StudentActivity".equals(sb.toString())) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeExpired();
                        scheduleNext();
                    }
                }, 60 * 1000L);
                return;
            }

            // One dialog is created and then reused; each reminder resets its title, action, texts
            // and click listener.
            if (timerDialog == null) {
                timerDialog = OpenClassDialog.create(true, false, Gravity.CENTER, true);
            }
            timerDialog.setTitle(entity.getTitle())
                    .setAction(entity.getAction())
                    .setContentFirst(entity.getContent())
                    .setContentSecond(entity.getShowTime())
                    .setActionListener(new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (instance.callback != null) {
                                TimerManager.this.callback.onDialogClick(entity);
                            }
                        }
                    })

            ;
            // The popup manager decides when the dialog really appears, based on the priority and
            // the scope.
            PuwManager.getInstance().addDialogFragmentWithScope(
                    topActivity.getSupportFragmentManager(),
                    timerDialog,
                    "", PopupPriority.ORDER_ADD_ADDRESS.getmPriority(),
                    ManagedPuw.DisplayScope.ANY_WHERE
            );

            try {
                JobManager.instance().cancel(SharedPrefsHelper.getJobId(AppContext.getApplication(), 0));
                SharedPrefsHelper.setJobId(AppContext.getApplication(), 0);
            } catch (Exception e) {
                Log.e("LG", "TimerMangerHelper后台任务出错：" + e.getMessage());
            }
        }

        // After showing, the entry that was just shown is removed and the next run follows at
        // once.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                timerList.remove(entity);
                removeExpired();
                scheduleNext();
            }
        });
    }

    /**
     * 添加一个定时提醒
     */
    public void addTimer(@NonNull TimeMangerEntity timeMangerEntity) {
        // Duplicates are checked with the entity's equals, so adding an equal reminder again
        // changes nothing but still reschedules.
        if (timerList == null) {
            timerList = new ArrayList<>();
            timerList.add(timeMangerEntity);
        } else {
            if (!timerList.contains(timeMangerEntity)) {
                timerList.add(timeMangerEntity);
            }
        }
        sortAndReschedule();
    }

    /**
     * 添加一组定时提醒
     */
    public void addTimers(@NonNull List<TimeMangerEntity> timeMangerEntities) {
        // When the list is null, every given entity is copied as is, without the duplicate check
        // used when a list already exists.
        if (timerList == null) {
            timerList = new ArrayList<>();
            timerList.addAll(timeMangerEntities);
        } else {
            if (CommonUtils2.isNotEmpty(timeMangerEntities)) {
                for (TimeMangerEntity entity : timeMangerEntities) {
                    if (!timerList.contains(entity)) {
                        timerList.add(entity);
                    }
                }
            }
        }
        sortAndReschedule();
    }

    /**
     * 总开关控制
     */
    public void setDialogEnabled(boolean isShow) {
        // The preference is read again at fire time in showTimerTip, so rescheduling is enough to
        // apply the switch.
        SharedPrefsHelper.setClassTip(AppContext.getApplication(), isShow);
        sortAndReschedule();
    }


    /**
     * 只保留1类型的任务开关
     */
    public synchronized void keepTypeOneOnly() {
        if (timerList == null || timerList.size() == 0) {
            return;
        }
        List<TimeMangerEntity> timermanagerlist = new ArrayList<TimeMangerEntity>();
        // Only type 1 entries are kept, and the result is then rescheduled.
        if (timerList != null && timerList.size() > 0) {
            for (TimeMangerEntity timeMangerEntity : timerList) {
                if (timeMangerEntity.getType() == 1) {
                    timermanagerlist.add(timeMangerEntity);
                }
            }
            timerList = timermanagerlist;
            sortAndReschedule();
        }
    }

    /**
     * 删除一个定时任务
     */
    public void removeTimer(@NonNull TimeMangerEntity timeMangerEntity) {
        if (timerList == null || timerList.size() == 0) {
            return;
        }
        // Removing an entity that is already gone still reschedules the list.
        if (timerList.contains(timeMangerEntity)) {
            timerList.remove(timeMangerEntity);
        }
        sortAndReschedule();
    }

    /**
     * 撤销一组定时任务
     */
    public void removeTimers(@NonNull List<TimeMangerEntity> timeMangerEntities) {
        if (timerList == null || timerList.size() == 0) {
            return;
        }
        if (timeMangerEntities.size() > 0) {
            for (TimeMangerEntity entity : timeMangerEntities) {
                if (timerList.contains(entity)) {
                    timerList.remove(entity);
                }
            }
        }
        sortAndReschedule();
    }

    public TimerCallBack getCallback() {
        return callback;
    }

    /**
     * 窗口是否显示
     */
    public boolean isDialogVisible() {
        // False until the first dialog has been created.
        return timerDialog == null ? false : timerDialog.isVisible();
    }

    public void setCallback(TimerCallBack callback) {
        this.callback = callback;
    }
}
