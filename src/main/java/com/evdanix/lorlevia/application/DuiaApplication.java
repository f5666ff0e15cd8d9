/*
 * Sets up the app process. Qigsaw split loading is installed while the base context is attached.
 * onCreate then configures night mode, the shared app context and app info, Umeng
 * pre-initialization, utilities and Fresco image loading, registers this class for activity
 * lifecycle events, and finally starts PrivacyGuide. The lifecycle callbacks keep a count of
 * started activities that drives AppInfoUtils.isForeground, and track whether a video player
 * activity is alive through AppInfoUtils.isInVideoPlay. Two InitMethod-marked methods hand further
 * startup work to AppStartHelper.
 */
package com.evdanix.lorlevia.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDelegate;

import com.blankj.utilcode.util.Utils;
import com.evdanix.lorlevia.utils.AppInfoUtils;
import com.evdanix.lorlevia.utils.AppStartHelper;
import com.evdanix.lorlevia.utils.LorleViaInfoHelper;
import com.evdanix.lorlevia.utils.FocusOnLearningPlannerUtils;
import com.evdanix.lorlevia.utils.ImagePipelineConfigFactory;
import com.evdanix.module_frame.living.APPReflect;
import com.evdanix.privacyguide.annotation.InitMethod;
import com.evdanix.privacyguide.PrivacyGuide;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.TopActivityHolder;
import com.evdanix.tool_core.utils.DateUtils;
import duia.lorlevia.core.utils.StringUtils2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.iqiyi.android.qigsaw.core.Qigsaw;
import com.iqiyi.android.qigsaw.core.SplitConfiguration;
import com.iqiyi.qigsaw.sample.downloader.SampleDownloader;
import com.tencent.mars.xlog.Log;
import com.umeng.commonsdk.UMConfigure;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;

@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class DuiaApplication extends Application implements Application.ActivityLifecycleCallbacks
{
    private static final String TAG = "DuiaApplication";
    private String[] workProcesses = {"com.evdanix.lorlevia"};
    private String[] forbiddenWorkProcesses = {"com.evdanix.lorlevia"};
    /**
     * Number of activities started but not yet stopped; each onActivityStarted call raises it
     * exactly once, on either branch, and onActivityStopped lowers it.
     */
    private int activityCount;
    /**
     * Turns activityCount into the foreground flag; it runs only on stop and resume, so a start
     * alone does not update the flag. Example: two starts and one stop leave 1, so isForeground
     * becomes true.
     */
    private void isForeground()
    {
        if (activityCount>0)
        {
            AppInfoUtils.isForeground=true;
        }
        else
        {
            AppInfoUtils.isForeground=false;
        }
    }

    //Qigsaw初始化
    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void attachBaseContext(Context base) {
        // Qigsaw.install runs here, before onCreate, and so precedes the
        // Qigsaw.onApplicationCreated call there; workProcesses supplies the process names for its
        // split configuration.
        super.attachBaseContext(base);
        SplitConfiguration qigsawConfig = SplitConfiguration.newBuilder()
                .splitLoadMode(1)
                .workProcesses(workProcesses)
                .verifySignature(true)
                .build();
        Qigsaw.install(this, new SampleDownloader(), qigsawConfig);
    }

    @Override
    public Resources getResources() {
        // Every Resources object is handed to Qigsaw on each call before it is returned.
        Qigsaw.onApplicationGetResources(super.getResources());
        return super.getResources();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Umeng's channel is read from AppInfoHelper, so initAppInfo has to run before preInit; an
        // empty channel falls back to the string debug.
        Qigsaw.onApplicationCreated();
        //日夜间模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        //初始化AppContext
        AppContext.getInstance().init(this);
        //初始化App
        AppInfoHelper.initAppInfo(LorleViaInfoHelper.getInstance(), true);
        //友盟初始化
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", StringUtils2.isNotEmpty(AppInfoHelper.getChannel2()) ? AppInfoHelper.getChannel2()
                        : "debug");
        Utils.init(this);
        //图片加载
        Fresco.initialize(this,ImagePipelineConfigFactory.getImagePipelineConfig(this));
        // The activity count and the video flag only begin tracking after this registration.
        registerActivityLifecycleCallbacks(this);
        PrivacyGuide.getInstance().initialize(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on production devices, so this unregistering and the
        // APPReflect cleanup cannot be relied on.
        unregisterActivityLifecycleCallbacks(this);
        APPReflect.onTerminate();
    }

    /**
     * Not called from this class; it is marked for discovery through the InitMethod annotation,
     * and startAsyncInit below is flagged isAsync and given a different priority.
     */
    @InitMethod(priority = 2)
    public void startInit() {
        android.util.Log.e("LG", "application startInit start" + DateUtils.formatMillis(System.currentTimeMillis(), "mm:ss---SSS"));
        AppStartHelper.mustInit(this);
    }

    @InitMethod(isAsync = true, priority = 1)
    public void startAsyncInit() {
        android.util.Log.e("LG", "application startAsyncInit start" + DateUtils.formatMillis(System.currentTimeMillis(), "mm:ss---SSS"));
        AppStartHelper.asycInit(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        TopActivityHolder.getInstance().adjustCount(true);
        // This is a substring match on the local class name, so any activity whose name contains
        // DuiaVideoPlayerActivity sets the flag; onActivityDestroyed clears it with the same test.
        if (activity.getLocalClassName().contains("DuiaVideoPlayerActivity"))
        {
            AppInfoUtils.isInVideoPlay=true;
        }
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        // The planner check runs only while both flags are set; the early return still increments
        // activityCount, so each start is counted once.
        if(AppInfoUtils.isDelayCheckLPFinish && AppInfoUtils.isInVideoPlay)
        {

            if(!AppInfoUtils.isConfigNeedFocusOnLP(activity))
            {
                activityCount++;
                return;
            }
            // Without a login the network check is skipped, but the start is still counted below.
            if(UserInfoHelper.isLogin2()) {
                FocusOnLearningPlannerUtils.INSTANCE.checkFocusLpStateByNet(activity);
            }
        }
        activityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        activityCount--;
        isForeground();
        // Flushes the xlog appender on every stop; any exception from the flush is ignored so the
        // callback still completes.
        try {
            Log.appenderFlush(true);
        } catch (Exception e) {
        }
    }


    @Override
    public void onActivityDestroyed(Activity activity)
    {
        // Paired with adjustCount(true) in onActivityCreated.
        TopActivityHolder.getInstance().adjustCount(false);
        if (activity.getLocalClassName().contains("DuiaVideoPlayerActivity"))
        {
            AppInfoUtils.isInVideoPlay=false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
    @Override
    public void onActivityResumed(Activity activity) {
        isForeground();
        // Runs on every resume, so the stored top activity follows the most recently resumed one.
        TopActivityHolder.getInstance().setTopActivity(activity, "MainActivity");
    }
    @Override
    public void onActivityPaused(Activity activity) {
    }

}
