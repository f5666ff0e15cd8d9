/*
 * Reports class-hour statistics for a live session. The constructor starts polling: it cancels any
 * running LivingTimePollingUtils interval, creates a LivingPollingInterceptor and calls
 * requestVideo(-1, -1) every step seconds. It also starts an integral timer task whose id depends
 * on the class type. seeLivingTimer runs a separate 30-second watch-time timer, and onDestroy
 * stops the integral task, the watch timer and the polling.
 */
package duia.living.sdk.living.play.presenter;

import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.tool_core.helper.AppContext;

import duia.living.sdk.core.helper.common.LoggerHelper;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingBroadcastElement;
import duia.living.sdk.core.utils.PlayTypeUtils;
import duia.living.sdk.core.utils.ToolUtils;
import duia.living.sdk.core.utils.tongji.LivingTimePollingUtils;
import duia.living.sdk.living.play.chain.interceptor.LivingPollingInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 直播的课时统计：进入直播时及轮询时请求统计
 */

public class LivingTongjiPresenter {
    /**
     * Created in pollingLiving and set to null in onDestroy. dofinishRequestViedo checks for null,
     * while commingLivingRequestVideo relies on its try/catch.
     */
    LivingPollingInterceptor pollingInterceptor;
    Disposable disposable; // 记录时长的模块
    public LivingTongjiPresenter(){
        super();
        pollingLiving(); // 开始轮询
        // Open live classes on either platform, and the special recorded class, use task id 9.
        // Every other type uses 12.
        if (PlayTypeUtils.ClassType() == PlayTypeUtils.playType.CCOpenLivingOnLine || PlayTypeUtils.ClassType() == PlayTypeUtils.playType.GenseeOpenLivingOnLine|| PlayTypeUtils.RecordWorkClass() ==PlayTypeUtils.playType.SpecialClass){
            IntegralAExportHelper.getInstance().createTimerTask(9);
        }else {
            IntegralAExportHelper.getInstance().createTimerTask(12);
        }
    }

    /**
     * 进入直播时请求直播统计
     */
    public void commingLivingRequestVideo() {
        try {
            // -1 is sent for both position and duration, the same marker RecordTongjiPresenter
            // sends when a position or duration is unknown.
            pollingInterceptor.requestVideo(-1,-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭直播时保存进度
     */
    public void dofinishRequestViedo(){
        if (pollingInterceptor!=null){
            pollingInterceptor.finishRequestViedo(-1,-1);
        }
    }

    public void onDestroy(){
        IntegralAExportHelper.getInstance().removeTimerTask();
        if (disposable!=null){
            disposable.dispose();
        }
        LivingTimePollingUtils.cancel();
        pollingInterceptor = null;
    }

    /**
     * 开始轮询
     */
    public void pollingLiving() {
        try {
            // LivingTimePollingUtils is called statically, so this cancel stops any interval
            // already running, including one started by another presenter.
            LivingTimePollingUtils.cancel();
            pollingInterceptor = new LivingPollingInterceptor();
            // step is in seconds and is converted to milliseconds; for example, step 60 gives a
            // 60000 ms period. If reading step throws, the interceptor exists but no polling
            // starts.
            LivingTimePollingUtils.interval(LVDataTransfer.getInstance().getLvData().step* 1000, new LivingTimePollingUtils.IRxNext() {
                @Override
                public void doNext(long number) {
                    pollingInterceptor.requestVideo(-1,-1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 计时器----记录直播的实际时长 每半分钟一次
     */
    public void seeLivingTimer() {
        // Disposing the previous subscription keeps repeated calls from stacking several timers.
        if (disposable != null) {
            disposable.dispose();
        }
        // interval(0, 30) fires once immediately and then every 30 seconds on RxJava's default
        // computation scheduler.
        Observable.interval(0, 30, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                LoggerHelper.e("onNext>>[aLong]>>seeLivingTimer-onNext00", "", false, "直播>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                // Each tick records live watch time and then broadcasts the LWATCHTIME action.
                ToolUtils.seeLivingTime(AppContext.getApplication());
                LivingBroadcastElement.sendWatchTimeBroadcast(AppContext.getApplication(), "duia.living.LWATCHTIME");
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
