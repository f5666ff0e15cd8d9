/*
 * Reports class-hour statistics for replay playback on a DWReplayPlayer. The constructor starts
 * the polling loop, may start an integral timer task, and stores the entry time. AIPolling is the
 * single reporting path. It reads the player position and duration, turns values that are not
 * positive into -1, and sends a progress request for statuses 0 and 1. Any other status sends a
 * finishing request. onDestroy sends that final report before tearing down the polling, the timer
 * task and the watch timer.
 */
package duia.living.sdk.living.play.presenter;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.tool_core.helper.AppContext;

import duia.living.sdk.core.helper.common.LoggerHelper;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingBroadcastElement;
import duia.living.sdk.core.utils.PlayTypeUtils;
import duia.living.sdk.core.utils.tongji.LivingTimePollingUtils;
import duia.living.sdk.living.play.chain.interceptor.LivingPollingInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 直播的课时 首次累计：用户看过录播累加课时
 */

public class RecordTongjiPresenter {
    LivingPollingInterceptor pollingInterceptor;
    Disposable disposable; // 记录时长的模块
    DWReplayPlayer player;
    /**
     * Wall-clock time at construction, in milliseconds. AIPolling measures session length from it,
     * not from the playback position.
     */
    long inTime;
    public RecordTongjiPresenter( DWReplayPlayer player){
        super();
        PollingRecoid(); // 开始轮询
        // Open replay classes on either platform start no timer task. A system class starts task
        // 13, and other types start none.
        if (PlayTypeUtils.ClassType() == PlayTypeUtils.playType.CCOpenRecordOnLine||PlayTypeUtils.ClassType() == PlayTypeUtils.playType.GenseeOpenRecordOnLine ){  // 录播纯课时
        }else if (PlayTypeUtils.RecordWorkClass() == PlayTypeUtils.playType.SystemClass){ // 录播课堂课时
            IntegralAExportHelper.getInstance().createTimerTask(13);
        }
        this.player = player;
        inTime = System.currentTimeMillis();
    }

    /**
     * 进入播放
     */
    public void commingRecordRequestVideo() {
        try {
            AIPolling(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy(){
        // Must run before pollingInterceptor is set to null below, or the finishing request would
        // throw inside AIPolling's catch and be lost.
        AIPolling(-1);
        IntegralAExportHelper.getInstance().removeTimerTask();
        LivingTimePollingUtils.cancel();
        if (disposable!=null){
            disposable.dispose();
        }
        pollingInterceptor = null;
    }


    /**
     * @param status 0-进入播放 1-轮询 其他-结束并保存进度
     */
    public void AIPolling(int status) {
        try {
            long saveTime = player.getCurrentPosition(); // 这里得到的是当前头部播放的位置
            long duration = player.getDuration(); // 视频的总时长
            long timer = System.currentTimeMillis() - inTime;
            // Whole minutes since entry, rounded down. For example, 14,460,000 ms gives 241, and
            // so does anything from 14,400,000 ms up.
            Long savemin = timer / 60000;
            // Zero or negative readings from the player become -1, so the server sees the same
            // marker the live presenter sends.
            if (saveTime <= 0) {
                saveTime = -1;
            }
            if (duration <= 0) {
                duration = -1;
            }
            if (status == 0||status == 1){ // 保存/开启轮询最安全的保存只记录四个小时
                // From 240 minutes of session time on, the request keeps the real position but
                // replaces the duration with the fixed 240000000.
                if (savemin >= 240) { // 超过4小时
                        pollingInterceptor.requestVideo(saveTime, 240000000);
                } else {
                        pollingInterceptor.requestVideo(saveTime, duration);
                }
            } else { // 结束保存
                // Any status other than 0 or 1 lands here. onDestroy uses -1.
                pollingInterceptor.finishRequestViedo(saveTime, duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始轮询
     */
    private void PollingRecoid() {
        try {
            LivingTimePollingUtils.cancel();
            pollingInterceptor = new LivingPollingInterceptor();
            // Uses the same static polling utility and step-second period as the live presenter.
            // Each tick reports with status 1.
            LivingTimePollingUtils.interval(LVDataTransfer.getInstance().getLvData().step * 1000, new LivingTimePollingUtils.IRxNext() {
                @Override
                public void doNext(long number) {
                    AIPolling(1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 计时器----记录观看的实际时长 每半分钟一次
     */
    public void seeLivingTimer() {
        if (disposable != null) {
            disposable.dispose();
        }
        // Same 30-second schedule as the live timer, but each tick only broadcasts the RWATCHTIME
        // action and records no time locally.
        Observable.interval(0, 30, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                LoggerHelper.e("onNext>>[aLong]>>seeLivingTimer-onNext11", "", false, "直播>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                LivingBroadcastElement.sendWatchTimeBroadcast(AppContext.getApplication(), "duia.living.RWATCHTIME");
            }

            @Override
            public void onError(Throwable e) {
                LoggerHelper.e("onError>>[e]>>seeLivingTimer-onError", "", false, "直播>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                LoggerHelper.e("onComplete>>[]>>seeLivingTimer-onComplete", "", false, "直播>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        });
    }


}
