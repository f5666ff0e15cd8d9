package com.evdanix.lorlevia.utils;

import android.app.Application;

import com.evdanix.signature.SignatureUtils;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.TextUtils;

import com.evdanix.lorlevia.application.AppMockCallBack;
import com.evdanix.lorlevia.application.AppPayCallBack;
import com.evdanix.lorlevia.entity.ZxSSXEntity;
import com.evdanix.lorlevia.receiver.LivingReceive;
import com.evdanix.lorlevia.receiver.LoginSuccessReceiver;
import com.evdanix.lorlevia.receiver.OpenCourseReceiver;
import com.evdanix.lorlevia.receiver.TiKuNewReceiver;
import com.evdanix.module_frame.cyleria.ClassTabTipBean;
import com.evdanix.module_frame.living.APPReflect;
import com.evdanix.module_frame.mock.MockHelper;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.helper.NetworkMonitor;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.unique_id.DuiaUniqueID;
import com.evernote.android.job.JobManager;
import com.umeng.commonsdk.UMConfigure;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.facade.AppInfoHelper;
import pay.clientZfb.paypost.creater.PayCreater;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's start: the set-up that may run only after the privacy consent (mustInit and asycInit, reached
 * from DuiaApplication's InitMethods), the once-per-start work of the first screen (startApp), and the state
 * the home, class and shop screens share while the app runs.
 */
public class AppStartHelper {
    private static volatile AppStartHelper mInstance;

    private boolean started;
    private boolean homeTop;
    private List<ClassTabTipBean> classTabTip;
    private ZxSSXEntity zxSSXEntity;
    private final Map<Long, List<SyteTroEntity>> syteTroEntities = new HashMap<>();
    /** Set when the user went into the book shop from a poster. */
    public boolean isEntryShop;

    private AppStartHelper() {
    }

    public static AppStartHelper getInstance() {
        if (mInstance == null) {
            synchronized (AppStartHelper.class) {
                if (mInstance == null) {
                    mInstance = new AppStartHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Set-up the first screen needs, run on the main thread after consent: the device id, the network
     * state, the statistics SDK (pre-initialised in the Application, started only now) and the pay module.
     */
    public static void mustInit(Application application) {
        DuiaUniqueID.Companion.getINSTANCE().init(application);
        // every request of ServiceGenerator's clients is signed (signature/RequestInspector)
        SignatureUtils.init(application, AppInfoHelper.getAppType2());
        NetworkMonitor.INSTANCE.init(application);
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY",
                !TextUtils.isEmpty(AppInfoHelper.getChannel2()) ? AppInfoHelper.getChannel2() : "debug",
                UMConfigure.DEVICE_TYPE_PHONE, "");
        // the study reminders' background jobs (TimerManager, the splash's JobFactory)
        JobManager.create(application);
        // the forum module (reached by name through its export) gets the application context it asks the server with
        com.evdanix.luntan_export.LunTanAppUtils.ininApplication(application);
        PayCreater.getInstance().appType = AppInfoHelper.getAppType2();
        PayCreater.getInstance().channal = AppInfoHelper.getChannel2();
        PayCreater.getInstance().deviceId = AppInfoHelper.getDeviceId2();
        PayCreater.getInstance().callBack = new AppPayCallBack();
        MockHelper.getInstance().setMockCallBack(new AppMockCallBack());
        // a finished sign-in (LoginSuccessManager's local broadcast) goes on to what the user signed in for
        LocalBroadcastManager.getInstance(application).registerReceiver(new LoginSuccessReceiver(),
                new IntentFilter(application.getPackageName() + ".loginSuccess"));
        // a booked open course's share button (OpenCourseDetailActivity's local broadcast) opens the share panel
        LocalBroadcastManager.getInstance(application).registerReceiver(new OpenCourseReceiver(),
                new IntentFilter(application.getPackageName() + ".opencourse.share"));
        // the question bank's requests to the app (QbankActions' local broadcasts: sign-in, consult, share, offline)
        LocalBroadcastManager.getInstance(application).registerReceiver(new TiKuNewReceiver(),
                new IntentFilter(application.getPackageName() + ".QBANK_ACTION"));
    }

    /** Set-up that can wait, run off the main thread after consent: server time and the live-class bridge. */
    public static void asycInit(Application application) {
        ServerTimeHelper.getInstance();
        APPReflect.initLivingLifecycle(application, new LivingReceive());
    }

    /**
     * Once per start of the app (the splash after consent, or the main screen when it is opened directly):
     * the online config, update check and daily data load when the main thread first goes idle.
     */
    public void startApp(Context context) {
        if (started) {
            return;
        }
        started = true;
        Looper.myQueue().addIdleHandler(new DelayHandler(context.getApplicationContext()));
    }

    /** The main screen is gone: the next start runs startApp's work again and the shared state is dropped. */
    public void destory() {
        started = false;
        homeTop = false;
        classTabTip = null;
        zxSSXEntity = null;
        syteTroEntities.clear();
        isEntryShop = false;
    }

    public boolean isHomeTop() {
        return homeTop;
    }

    public void setHomeTop(boolean homeTop) {
        this.homeTop = homeTop;
    }

    public List<ClassTabTipBean> getClassTabTip() {
        return classTabTip;
    }

    public void setClassTabTip(List<ClassTabTipBean> classTabTip) {
        this.classTabTip = classTabTip;
    }

    public ZxSSXEntity getZxSSXEntity() {
        return zxSSXEntity;
    }

    public void setZxSSXEntity(ZxSSXEntity zxSSXEntity) {
        this.zxSSXEntity = zxSSXEntity;
    }

    /** The open classes last loaded for a sku (the home screen's list), null when none were loaded. */
    public List<SyteTroEntity> getSyteTroEntities(long skuId) {
        return syteTroEntities.get(skuId);
    }

    public void setSyteTroEntities(Long skuId, List<SyteTroEntity> entities) {
        syteTroEntities.put(skuId, entities);
    }
}
