/*
 * Drives the daily sign-in flow through static methods that share state in SignCardHelper.INSTANCE
 * and SharedPrefsHelper. postSignState fetches integral info for a logged-in user and reports
 * placeholder values otherwise. getUserIntegral stores the result and the sign state, and fetches
 * share data when the user has already signed. userSign prepares the sign view and reports the
 * task through ReuseCoreApi.completeTasks. On success it waits one second, plays a notice sound,
 * refreshes integral info, marks the state as signed and shows the success dialog.
 */
package com.evdanix.integral.helper;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;

import com.evdanix.integral.R;
import com.evdanix.integral.api.RestClassApi;
import com.evdanix.integral.entity.UserIntegralEntity;
import com.evdanix.integral.entity.UserSignShareEntity;
import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.module_frame.integral.IntegralSignStateListener;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.facade.UserInfoHelper;

public class UserSignStateHelper {
    /**
     * Keeps the latest pool so the next successful sign-in can release it before making another;
     * this class holds at most one pool at a time.
     */
    private static SoundPool sSignSoundPool;

    /**
     * 获取用户积分信息
     */

    public static void getUserIntegral(final IntegralSignStateListener integralSignStateListener) {
        // The user id is cast to int, so an id above Integer.MAX_VALUE wraps; 2147483648 becomes
        // -2147483648.
        ServiceGenerator.getIntegralService(RestClassApi.class).getUserIntegral((int) UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserIntegralEntity>() {
                    @Override
                    protected void onSuccess(UserIntegralEntity userIntegralEntity) {
                        if (userIntegralEntity != null) {
                            Log.e("签到", "获取积分信息数据成功" + userIntegralEntity.toString());
                            SignCardHelper.INSTANCE.setUserIntegralEntity(userIntegralEntity);
                            // Only status 0 counts as not signed. Any other value sets the daka
                            // flag to true and starts the share fetch.
                            if (userIntegralEntity.getUserSignStatus() == 0) {
                                SharedPrefsHelper.setDakaState(AppContext.getApplication(), false);
                            } else {
                                SharedPrefsHelper.setDakaState(AppContext.getApplication(), true);
                                //已经签到获取分享信息
                                getUserSignShare();
                            }
                            // The raw status is stored after the preference update, whichever
                            // branch ran.
                            SignCardHelper.INSTANCE.setState(userIntegralEntity.getUserSignStatus());
                            // The listener receives, in order, sign count, sign status, integral
                            // sum and sign sum.
                            if (integralSignStateListener != null)
                                integralSignStateListener.signInfo(userIntegralEntity.getUserSignCount(), userIntegralEntity.getUserSignStatus(), userIntegralEntity.getUserIntegralSum(), userIntegralEntity.getUserSignSum());
                        } else {
                            // A null body is reported as an exception with an empty message.
                            if (integralSignStateListener != null)
                                integralSignStateListener.signErroOrException(IntegralSignStateListener.StateInfo.excepion, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (integralSignStateListener != null)
                            integralSignStateListener.signErroOrException(IntegralSignStateListener.StateInfo.error, "");
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // The server text is shown as a toast only when it is not blank; the
                        // listener always gets an empty message.
                        if (baseModel != null && CommonUtils2.isNotBlank(baseModel.getStateInfo()))
                            ToastUtils2.showMessage(baseModel.getStateInfo());
                        if (integralSignStateListener != null)
                            integralSignStateListener.signErroOrException(IntegralSignStateListener.StateInfo.excepion, "");
                    }
                });
    }

    public static  void  getUserSignShare(){
        ServiceGenerator.getIntegralService(RestClassApi.class).getUserSignShare((int) UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserSignShareEntity>() {
                    @Override
                    protected void onSuccess(UserSignShareEntity shareEntity) {
                       // The entity is handed over as received. Failures only raise a toast when
                       // the server sends state text, so callers are never told.
                       SignCardHelper.INSTANCE.initSignShareData(shareEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (baseModel != null && CommonUtils2.isNotBlank(baseModel.getStateInfo()))
                            ToastUtils2.showMessage(baseModel.getStateInfo());
                    }
                });
    }

    public static void postSignState(IntegralSignStateListener integralSignStateListener) {
        // A logged-out user gets signInfo(-1, 0, -1, 1) with no network call. The listener must be
        // non-null here, unlike the other paths.
        if (UserInfoHelper.isLogin2()) {
            getUserIntegral(integralSignStateListener);
        } else {
            integralSignStateListener.signInfo(-1, 0, -1, 1);
        }
    }

    public static void userSign(final LayoutInflater inflate, final FragmentManager supportFragmentManager, final IntegralSignStateListener integralSignStateListener) {
        // The view is prepared before the request so the success dialog has it ready.
        SignCardHelper.INSTANCE.initSignView(inflate);
        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 1, -1, new MVPModelCallbacks() {
            @Override
            public void onError(Throwable e) {
                if (integralSignStateListener != null)
                    integralSignStateListener.signErroOrException(IntegralSignStateListener.StateInfo.error, "");
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (integralSignStateListener != null)
                    integralSignStateListener.signErroOrException(IntegralSignStateListener.StateInfo.excepion, "");

            }

            @Override
            public void onSuccess(Object o) {
                // The export helper is told the same task number 1 passed to completeTasks above.
                IntegralAExportHelper.getInstance().checkCompleteTask(1);
                Log.e("签到", "签到-成功-去获取积分信息数据+弹框");
                // 1 * 1000 milliseconds gives a one-second delay. The Disposable is ignored, so
                // the delay cannot be cancelled from here.
                BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS, 1 * 1000, new BindingClickHelper.DisposableCallback() {
                    @Override
                    public void getDisposable(Disposable d) {

                    }
                }, new Callbacks.DelayListener() {
                    @Override
                    public void onDelay(Long time) {
                        // The previous pool is released before being replaced, so repeated
                        // sign-ins do not keep old pools alive.
                        if (sSignSoundPool != null)
                            sSignSoundPool.release();
                        SoundPool mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                        sSignSoundPool = mSoundPool;
                        // SoundPool.load is asynchronous, so playback waits for load completion:
                        // full volume on both channels, priority 1, no loop, normal rate.
                        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                            @Override
                            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                                soundPool.play(sampleId, 1, 1, 1, 0, 1);
                            }
                        });
                        mSoundPool.load(AppContext.getApplication(), R.raw.intg_daka_notice, 1);
                        // The state is set to 1 right away; when this fetch returns,
                        // getUserIntegral overwrites it with the server's status.
                        getUserIntegral(integralSignStateListener);
                        SignCardHelper.INSTANCE.setState(1);
                        SignCardHelper.INSTANCE.showSignSuccessDialog(supportFragmentManager);
                    }
                });
            }
        });
    }
}
