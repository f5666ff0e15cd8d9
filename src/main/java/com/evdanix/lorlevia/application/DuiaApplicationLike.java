/*
 * Acts as the Tinker application delegate and runs the app's startup. onBaseContextAttached
 * installs MultiDex; on devices below API 21, outside the ':load' process, it may first block
 * until a SHA1 of classes2.dex read from the APK manifest matches the value that installFinish
 * saved in SharedPreferences. It then installs Tinker hot patching. onCreate sets up context and
 * debug helpers in every process, and outside ':load' it also starts the SDKs, configuration and
 * downloads and fills the SKU and user globals. As an activity lifecycle callback it tracks the
 * foreground activity and reports an exit event when a consultation screen is destroyed.
 */
package com.evdanix.lorlevia.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper;
import com.evdanix.duiba.base_core.global.config.AppTypeHelper;
import com.evdanix.duiba.base_core.global.config.ApplicationHelper;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.evdanix.qbankbase.config.QbankConfig;
import com.evdanix.xn.MeiQiaActivity;
import com.evdanix.xn.WebViewActivity;
import com.evdanix.xn.XNActivity;
import com.evdanix.xn.XNFullActivity;
import com.evdanix.xntongji.XnTongjiCall;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.tencent.mars.xlog.Log;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

import duia.lorlevia.core.helper.ActivityStackHelper;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.DebugConfig;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.WapUrlHelper;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.login.core.helper.AppInitHelper;

import java.io.IOException;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

public class DuiaApplicationLike extends DefaultApplicationLike implements Application.ActivityLifecycleCallbacks {

    public static DuiaApplicationLike duiaApplicationLike;
    public static Application duiaApplication;
    public static Context ctx = null;
    /**
     * SharedPreferences key under which installFinish stores the classes2.dex digest that needWait
     * compares against.
     */
    public final static String KEY_DEX2_SHA1 = "dex2-SHA1-Digest";
    /**
     * Set to true by the patch-result callback whether or not the patch succeeded; nothing in this
     * class resets it.
     */
    public static boolean haveNewPatch = false;

    public static DuiaApplicationLike getInstance() {
        return duiaApplicationLike;
    }

    public DuiaApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        // Runs before onCreate, so ctx is still null here; quickStart below then asks
        // getCurProcessName with the application context instead.
        super.onBaseContextAttached(base);
        duiaApplicationLike = this;
        // MultiDex is installed before quickStart runs. On API below 21 outside ':load' it is
        // installed a second time after the wait.
        MultiDex.install(base);
        // Outside the ':load' process on API below 21, the main thread blocks in waitForDexopt
        // while needWait reports that the digest is missing or does not match.
        if (!quickStart()) {
            if (Build.VERSION.SDK_INT < 21) {//如果是5.0以下的手机的话
                Log.e("LorleVia", "duia>5.0一下");
                if (needWait(base)) {
                    waitForDexopt(base);
                }
                MultiDex.install(base);
            }
        }
        // The objects go to installTinker in type order: load reporter, patch reporter, patch
        // listener, result listener, then upgrade patch. The local variable names do not follow
        // their types.
        DefaultLoadReporter listener = new DefaultLoadReporter(getApplication());
        DefaultPatchReporter upgradePatchProcessor = new DefaultPatchReporter(getApplication());
        DefaultPatchListener loadReporter = new DefaultPatchListener(getApplication());
        UpgradePatch patchReporter = new UpgradePatch();
        Beta.installTinker(this,
                listener, upgradePatchProcessor, loadReporter,
                new TinkerManager.TinkerPatchResultListener() {
                    @Override
                    public void onPatchResult(PatchResult result) {
                        haveNewPatch = true;
                        // The log guards against a null result and reports false in that case.
                        Log.v("Tinker", "补丁修复完成isSuccess" + (result != null ? result.isSuccess : false) + "haveNewPatch" + "-" +
                                haveNewPatch);
                    }
                }, patchReporter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        duiaApplication = getApplication();
        ctx = getApplication();
        // These setup steps run in every process, including ':load'; the early return below skips
        // everything after them there.
        WapUrlHelper.init(duiaApplication);
        AppContextHelper.getInstance().init(duiaApplication);
        DebugConfig appDebugConfig = new DebugConfig(duiaApplication, MainActivity.class, "release");
        appDebugConfig.init();
        if (quickStart()) {
            return;
        }
        getApplication().registerActivityLifecycleCallbacks(this);
        // The initializers are created only for what their constructors do; the references are not
        // kept.
        new SdkInitializer(duiaApplication);
        new ConfigInitializer(duiaApplication);
        new ServiceInitializer(duiaApplication);
        initRetrofitBreakdown();
        ApiEnvHelper.INSTANCE.setAPI_ENV("release");
        ApplicationHelper.Companion.setMAppContext(duiaApplication);
        AppTypeHelper.INSTANCE.setAPP_TYPE(1);
        SingleSkuEntity singleSkuEntity = SkuHelper2.getInstance().getSingleSku();
        // If no single SKU is stored, the ids default to 1 and the name to empty. For example, a
        // first launch sets SKU_ID_CURRENT=1, GROUP_ID=1 and SKU_NAME="".
        int skuId = singleSkuEntity == null ? 1 : singleSkuEntity.getSkuId();
        int groupId = singleSkuEntity == null ? 1 : singleSkuEntity.getGroupId();
        String skuName = singleSkuEntity == null ? "" : singleSkuEntity.getName();
        SkuHelper.INSTANCE.setSKU_ID_CURRENT(skuId);
        SkuHelper.INSTANCE.setGROUP_ID(groupId);
        QbankConfig.getInstance().setGroupId(groupId);
        SkuHelper.INSTANCE.setSKU_NAME(skuName);

        // Copies the login state into UserHelper for other modules. A logged-out user gets id 0,
        // an empty password and no VIP status for the SKU.
        if (UserHelper2.getInstance().isLogin()) {
            UserHelper.INSTANCE.setUSERID(UserHelper2.getInstance().getUserId());
            // A null stored password is stored as "".
            String password = UserHelper2.getInstance().getUserInfo().password == null ? "" : UserHelper2.getInstance().getUserInfo().password;
            UserHelper.INSTANCE.setPASSWORD(password);
            boolean isSkuVip = UserHelper2.getInstance().isSkuVip((long) skuId);
            UserHelper.INSTANCE.setUSER_IS_SKUVIP(isSkuVip);
        } else {
            UserHelper.INSTANCE.setUSERID(0);
            UserHelper.INSTANCE.setPASSWORD("");
            UserHelper.INSTANCE.setUSER_IS_SKUVIP(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // When moving from activity A to B, A is paused before B is resumed, so the foreground
        // flag ends up true and the top activity is B.
        ActivityStackHelper.getInstance().setTopActivity(activity);
        ActivityStackHelper.getInstance().setForeground(true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityStackHelper.getInstance().setForeground(false);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compares exact classes, so a subclass of one of these five consultation screens does not
        // trigger the report.
        if (activity.getClass() == MQConversationActivity.class || activity.getClass() == MeiQiaActivity.class || activity.getClass() == WebViewActivity.class || activity.getClass() == XNActivity.class || activity.getClass() == XNFullActivity.class) {
            String xn_ziai = ResumeHelper.getXnZiai();
            String xn_zhuanyi = ResumeHelper.getXnZhuanyi();
            String xn_qita = ResumeHelper.getXnQita();
            int skuid = 0;
            String mobile = "";
            String xntype = OnlineConfigManager.getInstance().getConfigParams(AppContextHelper.getContext(), "xnType");
            int chanelType = 1;
            // The online 'xnType' parameter selects channel 1, 2 or 3. An empty value or any other
            // value keeps channel 1.
            if (!TextUtils.isEmpty(xntype)) {
                if ("1".equals(xntype)) {
                    chanelType = 1;
                } else if ("2".equals(xntype)) {
                    chanelType = 2;
                } else if ("3".equals(xntype)) {
                    chanelType = 3;
                }
            }
            // With no current SKU the report uses sku id 0, and with no user info it uses an empty
            // mobile number.
            if (SkuHelper2.getInstance().getCurrentSku() != null) {
                skuid = SkuHelper2.getInstance().getCurrentSku().getSkuId();
            }
            if (UserHelper2.getInstance().getUserInfo() != null) {
                mobile = UserHelper2.getInstance().getUserInfo().getMobile();
            }
            // The user id is turned into a string by concatenating it with "".
            XnTongjiCall.consultationOut(activity, skuid, xn_ziai, xn_zhuanyi, xn_qita, UserHelper2.getInstance()
                    .getUserId() + "", mobile, AppInitHelper.getUniqueId(), chanelType);
        }
    }

    @Override
    public void onTerminate() {
        // Unregisters the callbacks that onCreate registered.
        getApplication().unregisterActivityLifecycleCallbacks(this);
        super.onTerminate();
    }

    /**
     * 判断当前进程是否为 :load 进程
     */
    public boolean quickStart() {
        // Returns true for any process name that contains ':load', for example
        // "com.evdanix.lorlevia:load". If the name can't be found, the result is false and the
        // process is treated as a normal one.
        String currentProcName = getCurProcessName(getApplication());
        boolean result = false;
        if (!TextUtils.isEmpty(currentProcName)) {
            Log.e("LorleVia", "duia>currProcess" + currentProcName);
            if (currentProcName.contains(":load")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 得到当前进程的名字
     */
    public static String getCurProcessName(Context context) {
        try {
            // Matches this process's pid against the running-process list. If there is no match,
            // or any exception is thrown (including from a null list), the method returns null.
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    //等待加载
    public void waitForDexopt(Context base) {
        Intent intent = new Intent();
        // Opens LoadResActivity in the hard-coded package as a new task, since base is not an
        // Activity context.
        intent.setComponent(new ComponentName("com.evdanix.lorlevia", LoadResActivity.class.getName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        base.startActivity(intent);
        long startWait = System.currentTimeMillis();
        // The wait is capped at 10 s, or 20 s below API 12. With a poll every 200 ms that is about
        // 50 checks at the 10 s cap.
        long waitTime = 10 * 1000;
        if (Build.VERSION.SDK_INT < 12) {
            waitTime = 20 * 1000;
        }
        while (needWait(base)) {
            Log.e("LorleVia", "duia>while:while");
            try {
                if (System.currentTimeMillis() - startWait < waitTime) {
                    Thread.sleep(200);
                } else {
                    // On timeout it returns even though the digest still doesn't match. The caller
                    // then continues with the second MultiDex install.
                    return;
                }
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop keeps polling.
                e.printStackTrace();
            }
        }
    }

    //完成加载
    public void installFinish(Context base) {
        // The preferences file is named after versionName, so a new app version starts with no
        // saved digest and waits again. MODE_MULTI_PROCESS lets a write made in one process be
        // read in another, and commit writes synchronously.
        SharedPreferences sp = base.getSharedPreferences(getPackageInfo(base).versionName, Context.MODE_MULTI_PROCESS);
        sp.edit().putString(KEY_DEX2_SHA1, get2thDexSHA1(base)).commit();
    }

    //判断是否需要等待
    private boolean needWait(Context base) {
        String flag = get2thDexSHA1(base);
        Log.e("LorleVia", "duia>flag:" + flag);
        SharedPreferences sp = base.getSharedPreferences(getPackageInfo(base).versionName, Context.MODE_MULTI_PROCESS);
        String saveVlue = sp.getString(KEY_DEX2_SHA1, "");
        // Returns true when the digest can't be read or differs from the saved one. For example,
        // on the first run the saved value is "", so any digest means waiting.
        return TextUtils.isEmpty(flag) || !flag.equals(saveVlue);
    }

    /**
     * 获得PackageInfo
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty PackageInfo, so this method never returns null.
            pi = new PackageInfo();
        }
        return pi;
    }

    //获取第二个dex的的sha1值
    private String get2thDexSHA1(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        String source = ai.sourceDir;
        JarFile jar = null;
        try {
            jar = new JarFile(source);
            java.util.jar.Manifest mf = jar.getManifest();
            Map<String, Attributes> map = mf.getEntries();
            // Reads the manifest's per-entry digest for classes2.dex. A missing manifest or entry
            // throws NullPointerException, which is caught below and makes the method return null.
            Attributes a = map.get("classes2.dex");

            return a.getValue("SHA1-Digest");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the APK JarFile on both the success path and the failure path.
            try {
                if (jar != null) {
                    jar.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //初始化断点下载
    private void initRetrofitBreakdown() {
        // Sets up the text download manager and then its task manager, only in processes other
        // than ':load'.
        com.evdanix.textdown.TextDownManager.init(duiaApplication, false);
        com.evdanix.textdown.download.DownloadTaskManager.init();
    }
}
