/*
 * Application subclass that starts the app's libraries at process launch and keeps process-wide
 * state in static fields. onCreate stores the singleton and application context first, then
 * initializes push, module contexts, image loading, the database, chat, analytics and the NIM
 * messaging client, and finally starts an InitThread given this instance. NIM UI setup and the
 * locale receiver run only in the main process. The signed-in user is re-read through UsersDao on
 * each check, and the lifecycle callbacks count resumed activities and remember the last one
 * resumed.
 */
package com.evdanix.lorlevia.fm.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.evdanix.lorlevia.entity.business.user.Users;
import com.lanlevio.base.pojo.entity.business.video.CourseSKU;
import com.lanlevio.base.pojo.entity.constants.BaseBeanConstants;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.chat.ChatSdk;
import com.evdanix.chat.common.util.app.ChatCommonInitializer;
import com.evdanix.chat.common.util.sys.ProcessNameUtils;
import com.evdanix.chat.config.ChatBootstrap;
import com.evdanix.chat.config.preference.ChatConfig;
import com.evdanix.chat.config.preference.ChatLoginCache;
import com.evdanix.chat.contact.ContactInitializer;
import com.evdanix.chat.session.SessionInitializer;
import com.evdanix.course_play.config.CoursePlayConfig;
import com.evdanix.down.base.DownGlobalManager;
import com.evdanix.down.utils.AppInfoUtils;
import com.evdanix.down.utils.DownFileUtils;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.common.image.DuiaImageLoader;
import com.evdanix.lorlevia.entity.base.dao.UsersDao;
import com.evdanix.lorlevia.ui.live.GoodsPayActivity;
import com.evdanix.lorlevia.ui.main.MainBuildActivity;
import com.evdanix.kj.kjb.config.KjConfig;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.evdanix.online_qbank.config.OnlineQbankConfig;
import com.evdanix.onlineconfig.api.OnlineConfigEnv;
import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.evdanix.reportcrash.CrashReporter;
import com.evdanix.sdk.core.SdkInitializer;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.statistics.StatisticsManager;
import com.evdanix.xn.XiaoNengHelper;
import com.example.duia.olqbank.config.CourseConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.gensee.common.GenseeConfig;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.lidroid.xutils.util.LogUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.contact.ContactProvider;
import com.netease.nim.uikit.contact.core.query.PinYin;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.taobao.hotfix.HotFixManager;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.fb.push.FeedbackPush;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class LorleVia extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set it through setSkuId, which also copies the value to NimUIKit.skuId; writing the field
     * directly leaves the two out of step.
     */
    public static int skuId;
    public static String appTag = "lorleVia";
    /** The app's folder on the external storage. */
    public static String appDirName = "lorlevia";
    /**
     * Copied from appDirName when the class loads, so later changes to appDirName do not reach it.
     */
    public static String folderName = appDirName;
    private static LorleVia instance;
    private static boolean debugMode = false;
    public static DuiaImageLoader imageLoader;
    public static Map<String, Integer> counterMap = new HashMap<>();
    public static boolean hotfixEnabled = false;


    public static GoodsPayActivity goodsPayActivity;
    public static boolean inMainProcess = false;
    public static Map<String, String> stringCache = new HashMap<>();
    public static String channel = null;
    public SharedPreferences settings;
    public SharedPreferences.Editor settingsEditor;
    public boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Built as a field initializer, before onCreate; it is registered only from initNim, and only
     * in the main process.
     */
    private BroadcastReceiver localeReceiver = new NimLocaleReceiver(this);

    // APP是否处于前台
    public static int resumedActivityCount = 0;
    public static boolean initialized = false;

    public static boolean switchFlag = false;
    public static boolean markFlag = false;

    public static String lastKey = "";


    public static Map<Integer, Boolean> skuPurchased = new HashMap<Integer, Boolean>();
    /**
     * A LinkedHashMap, so iteration follows the order in which SKUs were put in.
     */
    public static Map<Integer, CourseSKU> courseSkus = new LinkedHashMap<Integer, CourseSKU>();

    public static int version = 2;

    public static int getSkuId() {
        return skuId;
    }

    public static void setSkuId(int skuId) {
        NimUIKit.skuId = skuId;
        LorleVia.skuId = skuId;
    }

    public static Context appContext;

    private Users currentUser;
    public static Map<Integer, Integer> skuStatusMap = new HashMap<>();

    /**
     * Null until onCreate has assigned instance.
     */
    public static LorleVia getInstance() {
        return instance;
    }

    public static boolean isDebug() {
        return debugMode;
    }

    public static boolean crashReportEnabled = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes in secondary dex files load
        // during the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each test compares two string constants, so only the third branch can match and the
        // environment is always set to 3.
        if ("release".equalsIgnoreCase("rdtest")) {
            OnlineConfigEnv.setEnv(2);
        } else if ("release".equalsIgnoreCase("test")) {
            OnlineConfigEnv.setEnv(1);
        } else if ("release".equalsIgnoreCase("release")) {
            OnlineConfigEnv.setEnv(3);
        }

        // Both must be set before the init calls below, since initModules hands appContext to
        // OnlineConfigManager and later code reads getInstance.
        instance = this;
        appContext = getApplicationContext();

        /***** 极光推送 ******/
        initJPush();
        // initModules configures logging first, so the LogUtils switches are in place for
        // everything logged afterwards.
        initModules();
        Fresco.initialize(this);
        // The returned handle is discarded here; the call only makes sure DB.getDB has run once
        // during startup.
        DB.getDB();
        GenseeConfig.setAppName(getResources().getString(R.string.app_name));
        // From here on each activity resume and pause updates resumedActivityCount and
        // currentActivity.
        registerActivityLifecycleCallbacks(this);
        CourseConfig.init(this);
        initHotfix();
        ChatSdk.init(this);

        GrowingIO.startWithConfiguration(instance, new Configuration().useID().trackAllFragments()
                .setChannel(AnalyticsConfig.getChannel(getApplicationContext())));
        GenseeConfig.isDocDataPng = false;
        SignatureUtils.init(getApplicationContext(), 1);
        // crashReportEnabled starts false and nothing in this class sets it, so crash reporting
        // and Stetho stay off unless other code sets it before onCreate.
        if (crashReportEnabled) {
            CrashReporter.getInstance().init(getApplicationContext());
            Stetho.initializeWithDefaults(this);
        }
        // Comes after ChatSdk.init; buildLoginInfo, called inside, may call ChatSdk.setAccountId.
        initNim();
        // The thread receives this instance and runs apart from the main thread, so onCreate
        // returns without waiting for it.
        new InitThread(this).start();


    }

    /**
     * 初始化统计工具
     */
    final void initCourseStats() {
        // Registers a StatsListener bound to this instance after initializing the statistics
        // manager with fixed app identifiers.
        StatisticsManager.getInstance().init(this, "lorleVia", "duia-android");
        StatisticsManager.getInstance().setListener(new StatsListener(this));

    }

    private void initNim() {
        // buildLoginInfo yields null when no account or token is cached, in which case no login
        // info is handed to NIMClient at init.
        NIMClient.init(this, buildLoginInfo(), buildSdkOptions());
        ChatBootstrap.init();
        ChatCommonInitializer.init(this);

        // 以下逻辑只在主进程初始化时执行
        if (isMainProcess()) {
            // Pinyin data, the UI kit, the notification toggle and the locale receiver are set up
            // only when this process's name equals the package name.
            PinYin.init(this);
            PinYin.validate();
            initNimUi();
            NIMClient.toggleNotification(ChatConfig.isNotificationEnabled());

            // 注册语言变化监听
            registerLocaleReceiver(true);
        }
    }

    /**
     * Created as field initializers and shared: the same provider objects go into the SDK options
     * and into NimUIKit.init.
     */
    private UserInfoProvider userInfoProvider = new UserInfoProviderImpl(this);
    private ContactProvider contactProvider = new ContactProviderImpl(this);
    private MessageNotifierCustomization notifierCustomization = new NotifierCustomizationImpl(this);

    /**
     * Returns LoginInfo only when both the cached account and token are non-empty. ChatSdk gets
     * the lowercased account while LoginInfo keeps the original, e.g. "AbC" gives "abc" and "AbC".
     */
    private LoginInfo buildLoginInfo() {
        String account = ChatLoginCache.getAccount();
        String token = ChatLoginCache.getToken();

        LoginInfo info = null;
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            ChatSdk.setAccountId(account.toLowerCase());
            info = new LoginInfo(account, token);
        }

        return info;
    }

    /**
     * Starts from the stored status-bar config, or a new one when none is stored, then overwrites
     * its entrance activity, icon and sound on every start and writes the result back to both
     * ChatSdk and ChatConfig.
     */
    private SDKOptions buildSdkOptions() {
        SDKOptions options = new SDKOptions();

        StatusBarNotificationConfig config = ChatConfig.getStatusBarConfig();
        if (config == null) {
            config = new StatusBarNotificationConfig();
        }
        // 点击通知需要跳转到的界面
        config.notificationEntrance = MainBuildActivity.class;
        config.notificationSmallIconId = R.drawable.ic_stat_notify_msg;

        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.evdanix.chat/raw/msg";
        options.statusBarNotificationConfig = config;
        ChatSdk.setNotificationConfig(config);
        ChatConfig.setStatusBarConfig(config);
        // sdk根目录
        String sdkPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "";
        // The root is the external storage directory plus a folder named after the package; the
        // trailing empty string adds nothing.
        options.sdkStorageRootPath = sdkPath;
        options.databaseEncryptKey = "NETEASE"; // 配置数据库加密秘钥

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小，
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // 用户信息提供者
        options.userInfoProvider = userInfoProvider;

        //通知配置
        options.messageNotifierCustomization = notifierCustomization;
        return options;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Also false when ProcessNameUtils returns null, since equals returns false for null.
     */
    public boolean isMainProcess() {
        boolean flag = false;
        String processName = ProcessNameUtils.getProcessName(this);
        String packgename = getPackageName();
        flag = packgename.equals(processName);
        return flag;
    }

    /**
     * Registering refreshes the notification strings first; the unregister branch is not called
     * from this class, and unregisterReceiver throws IllegalArgumentException for a receiver that
     * is not registered.
     */
    private void registerLocaleReceiver(boolean register) {
        if (register) {
            initNimStrings();
            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            registerReceiver(localeReceiver, filter);
        } else {
            unregisterReceiver(localeReceiver);
        }
    }

    /**
     * Each string is read from the current resources, so running this again after a locale change
     * sends the new language's text to NIMClient.
     */
    final void initNimStrings() {
        NimStrings strings = new NimStrings();
        strings.status_bar_multi_messages_incoming = getString(R.string.nim_status_bar_multi_messages_incoming);
        strings.status_bar_image_message = getString(R.string.nim_status_bar_image_message);
        strings.status_bar_audio_message = getString(R.string.nim_status_bar_audio_message);
        strings.status_bar_custom_message = getString(R.string.nim_status_bar_custom_message);
        strings.status_bar_file_message = getString(R.string.nim_status_bar_file_message);
        strings.status_bar_location_message = getString(R.string.nim_status_bar_location_message);
        strings.status_bar_notification_message = getString(R.string.nim_status_bar_notification_message);
        strings.status_bar_ticker_text = getString(R.string.nim_status_bar_ticker_text);
        strings.status_bar_unsupported_message = getString(R.string.nim_status_bar_unsupported_message);
        strings.status_bar_video_message = getString(R.string.nim_status_bar_video_message);
        strings.status_bar_hidden_message_content = getString(R.string.nim_status_bar_hidden_msg_content);
        NIMClient.updateStrings(strings);
    }


    private void initNimUi() {
        // init data cache
        NimUIKit.init(this.getApplicationContext(), userInfoProvider, contactProvider);

        // Session and contact initializers run after NimUIKit.init has received the providers.
        SessionInitializer.init();
        ContactInitializer.init();
    }


    final void initQbank() {
        // Same constant comparison as in onCreate: the release branch always matches, and the else
        // branch would also pick 3.
        if ("release".equalsIgnoreCase("rdtest")) {
            OnlineQbankConfig.setEnv(2);
        } else if ("release".equalsIgnoreCase("test")) {
            OnlineQbankConfig.setEnv(1);
        } else if ("release".equalsIgnoreCase("release")) {
            OnlineQbankConfig.setEnv(3);
        } else {
            OnlineQbankConfig.setEnv(3);
        }
    }

    final void initDuiaSdk() {
        SdkInitializer.init(this.getApplicationContext(), 3, "");
        // Repeats the SignatureUtils.init call already made in onCreate.
        SignatureUtils.init(getApplicationContext(), 1);

    }

    /**
     * Chains the hotfix settings onto the manager and ends with initialize; the app version comes
     * from AppInfoUtils and patch load results go to a HotfixStatusListener bound to this
     * instance.
     */
    private void initHotfix() {
        HotFixManager.getInstance()
                .setContext(this) // 上下文
                .setAppVersion(AppInfoUtils.getVersionName(this)) // 当前版本号
                .setAppId("") // 应用id(阿里百川平台获取)
                .setAesKey(null) // 密钥(阿里百川平台获取)
                .setSupportHotpatch(true) // 是否支持热更新
                .setEnableDebug(false)   //是否开启调试模式
                .setPatchLoadStatusStub(new HotfixStatusListener(this)) // 补丁加载情况的监听器
                .initialize();
    }


    final void initXiaoNeng() {
        // hasCurrentUser and queryCurrentUser each query the database, so the user is read twice;
        // the id becomes a string by concatenation, and an empty id is passed when nobody is
        // signed in.
        if (getInstance().hasCurrentUser()) {
            XiaoNengHelper.setUserId(appContext, "" + queryCurrentUser().getId());
        } else {
            XiaoNengHelper.setUserId(appContext, "");
        }

        cn.xiaoneng.m.b_2.a().a(com.mitenia.a_2.a(appContext));


        // Layout color, title color and two visibility flags go to XiaoNengHelper together in one
        // Bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("barlayoutcolor", 0xff35d48f);
        bundle.putInt("bartitlecolor", Color.WHITE);
        bundle.putBoolean("bbtvisible", false);
        bundle.putBoolean("baroverimgvisible", true);
        //使用下面的api去初始化UI
        XiaoNengHelper.setUiConfig(bundle);
    }

    /**
     * 初始化极光推送
     */
    private void initJPush() {
        JPushInterface.init(this);
        JPushInterface.setDebugMode(false);
        // Keeps at most one JPush notification in the status bar at a time.
        JPushInterface.setLatestNotificationNumber(getApplicationContext(), 1);

    }

    final void initDownload() {
        new DownFileUtils().init(getInstance());
        LogUtils.e("设置下载的路径" + DownFileUtils.downloadPath);
        // MODE_MULTI_PROCESS lets other processes of the app reread this file; settings and
        // settingsEditor stay on the instance for later use.
        settings = getSharedPreferences("cet-setting", MODE_MULTI_PROCESS);
        settingsEditor = settings.edit();
        // saveInSDCard is always the inverse of chooseSavePath: with chooseSavePath unset or false
        // it becomes true, with it true it becomes false.
        if (settings.getBoolean("chooseSavePath", false)) {
            settingsEditor.putBoolean("saveInSDCard", false);
            settingsEditor.commit();
        } else {
            settingsEditor.putBoolean("saveInSDCard", true);
            settingsEditor.commit();
        }
        LogUtils.e("issdcardexsit--->>" + DownFileUtils.sdcardExists);
    }

    final void initFeedback() {
        FeedbackPush.getInstance(this).init(true);
    }

    /**
     * Copies files/lorleVia.db into the app's databases directory only when the source exists and
     * the target does not, so an existing database is never overwritten.
     */
    final void copyDbFromFiles() {
        String sourcePath = appContext.getFilesDir().getAbsolutePath();
        sourcePath = sourcePath + File.separator + "lorleVia.db";
        File file = new File(sourcePath);

        File newFile = appContext.getDatabasePath("lorleVia.db");

        if (!newFile.exists() && file.exists()) {
            try {
                newFile.createNewFile();
                FileInputStream in = new FileInputStream(file);
                FileOutputStream out = new FileOutputStream(newFile);
                byte[] buff = new byte[1024];
                int read = 0;
                // read holds how many bytes the last call filled, so only that many are written;
                // -1 marks the end of the source.
                while ((read = in.read(buff)) != -1) {
                    out.write(buff, 0, read);
                }
                in.close();
                out.close();
            } catch (IOException e) {
            }
        }

    }

    /**
     * Gives each module's static context field the application context before any of them is used,
     * after log levels are set.
     */
    final void initModules() {
        configureLogging();
        CoursePlayConfig.context = this.getApplicationContext();
        BaseBeanConstants.baseContext = this.getApplicationContext();
        DownGlobalManager.context = this.getApplicationContext();
        LivingUtil.context = this.getApplicationContext();
        KjConfig.init(getApplicationContext());
        OnlineConfigManager.getInstance().init(appContext);
    }

    private void configureLogging() {
        // debugMode starts false and nothing in this class changes it, so every LogUtils level is
        // switched off and LogUtils.e calls print nothing.
        if (!isDebug()) {
            LogUtils.allowD = false;
            LogUtils.allowE = false;
            LogUtils.allowI = false;
            LogUtils.allowV = false;
            LogUtils.allowW = false;
            LogUtils.allowWtf = false;
        } else {
            LogUtils.allowD = true;
            LogUtils.allowE = true;
            LogUtils.allowI = true;
            LogUtils.allowV = true;
            LogUtils.allowW = true;
            LogUtils.allowWtf = true;
        }

    }

    /**
     * Each call re-reads the live user through queryCurrentUser and overwrites currentUser, so a
     * value set with setCurrentUser lasts only until the next check.
     */
    public boolean hasCurrentUser() {
        currentUser = queryCurrentUser();
        return currentUser != null;
    }

    /** The older screens' "is a user signed in" check. */
    public boolean isLogin() {
        return hasCurrentUser();
    }

    public boolean isLoggedIn() {
        return hasCurrentUser();
    }

    /**
     * Asks UsersDao.queryByLive for the signed-in user and caches whatever it returns in
     * currentUser, null included.
     */
    public Users queryCurrentUser() {
        currentUser = UsersDao.newInstance().queryByLive();
        return currentUser;
    }

    public void setCurrentUser(Users currentUser) {
        this.currentUser = currentUser;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The count rises on each resume and falls on each pause, so above zero means an activity
        // is in the foreground. Switching from A to B pauses A before B resumes, so it runs 1, 0,
        // 1.
        resumedActivityCount++;
        // Not cleared on pause or destroy, so it keeps referring to the last resumed activity.
        currentActivity = activity;
        Log.d("DuiaApplication", "onActivityResumed = " + resumedActivityCount);
    }

    public static Activity currentActivity;

    @Override
    public void onActivityPaused(Activity activity) {
        resumedActivityCount--;
        Log.d("DuiaApplication", "onActivityResumed = " + resumedActivityCount);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public static int uiCount = 0;
    public static int mainCount = 0;
    public static int xCount = 0;
    public static int yCount = 0;
    public static Map<Integer, Integer> skuIdToCount;


    /**
     * Opens the installed APK as a jar and reads the SHA1-Digest recorded for classes2.dex in its
     * manifest. If the manifest or that entry is missing, the resulting exception is caught and
     * null is returned.
     */
    private String readDexDigest(Context context) {
        String digest = null;
        String dexPath = context.getApplicationInfo().sourceDir;
        try {
            JarFile dexJar = new JarFile(dexPath);
            Manifest manifest = dexJar.getManifest();
            Map<String, Attributes> atrMap = manifest.getEntries();
            Attributes attributes = atrMap.get("classes2.dex");
            digest = attributes.getValue("SHA1-Digest");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digest;
    }

    /**
     * 保存dex的指纹到sp
     *
     * @param context
     */
    public void saveDexDigest(Context context) {
        // The preferences file is named after the version name, so each app version keeps its own
        // stored digest under dex2-SHA1-Digest.
        String digest = readDexDigest(context);
        SharedPreferences prefs =
                context.getSharedPreferences(getPackageInfo(context).versionName,
                        Context.MODE_MULTI_PROCESS);
        prefs.edit().putString("dex2-SHA1-Digest", digest).commit();
    }

    /**
     * Never returns null: when the package cannot be found, an empty PackageInfo whose fields keep
     * their defaults is returned instead.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    0);

            return pi;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e.getLocalizedMessage());
            pi = new PackageInfo();
        }

        return pi;
    }

}
