/*
 * Runs as an Android service that holds two static download managers, one for recorded live
 * sessions and one for videos, and drives them from network changes. The static getters start the
 * service if it is not listed as running, then lazily create the shared manager, so code with any
 * Context can reach a manager. onCreate creates the video manager, loads the "cet-setting"
 * preferences and registers mNetReceiver. Each connectivity broadcast then reads the NET_AUTO and
 * NET_ALLOW flags and either resumes all downloads through netWIFIAuto or net234Allow or stops
 * both managers. onDestroy releases the live manager, stops and backs up video downloads and
 * starts BsService.
 */
package com.evdanix.down.down;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.evdanix.down.DownResources;
import com.evdanix.down.utils.AppInfoUtils;
import com.evdanix.down.utils.ToastHelper;
import com.evdanix.lorlevia.me.service.BsService;
import com.evdanix.living_sdk.living.EventNetMsg;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DownLoadService extends Service {
    /**
     * These are static so the managers outlive any one service instance and are shared by the
     * static getters and the receiver; they are created lazily and never set back to null here.
     */
    static DownLivingManager DOWNLIVING_MANAGER;
    static DownVideoManager DOWNLOAD_MANAGER;
    Context ctx = this;

    ConnectivityManager connectivityManager;
    /**
     * Holds the active network, replaced on each connectivity broadcast; it is null when nothing
     * is connected.
     */
    NetworkInfo info;
    SharedPreferences pref;
    EventBus eventBus;

    /**
     * If DownLoadService is not among the running services, fires a start intent for the download
     * action inside the app package. It then creates the DownVideoManager once, with the first
     * Context passed in, and returns that same instance afterwards. startService is asynchronous,
     * so the manager can be returned before the service's onCreate has run.
     */
    public static DownVideoManager getDownloadManager(Context context) {
        if (!isServiceRunning(context)) {
            Log.e("DownloadService", "=========已运行");
            Intent downlivingIntent = new Intent("downliving.service.action");
            downlivingIntent.setPackage("com.evdanix.lorlevia");
            context.startService(downlivingIntent);
        }
        if (DOWNLOAD_MANAGER == null) {
            DOWNLOAD_MANAGER = new DownVideoManager(context);
        }
        return DOWNLOAD_MANAGER;
    }

    /**
     * Wi-Fi case with auto-download on. It makes sure both managers exist and shows the tip once
     * for each manager that has pending work, so up to two toasts. Live downloads resume directly
     * if getVodDownLoad is non-null and are otherwise rebuilt through initDownInfo; video
     * downloads are then started.
     */
    final void netWIFIAuto() {
        if (DOWNLIVING_MANAGER == null) {
            getDownlivingManager(getBaseContext());
        }
        if (DOWNLOAD_MANAGER == null) {
            getDownloadManager(getBaseContext());
        }
        if (DOWNLIVING_MANAGER.getDowningInfoListCount() > 0) {
            ToastHelper.show(getBaseContext(), ctx.getResources().getString(DownResources.StringRes.net_auto_down_tip), 1);
        }
        if (DOWNLOAD_MANAGER.getDownloadingList().size() > 0) {
            ToastHelper.show(getBaseContext(), ctx.getResources().getString(DownResources.StringRes.net_auto_down_tip), 1);
        }

        if (DOWNLIVING_MANAGER.getVodDownLoad() != null) {
            DOWNLIVING_MANAGER.startAllDown();
        } else {
            initDownInfo();
        }

        DOWNLOAD_MANAGER.startAllDown();

    }

    /**
     * Same sequence as netWIFIAuto for a mobile network the user has allowed; only the warning
     * text shown for pending items differs.
     */
    final void net234Allow() {
        if (DOWNLIVING_MANAGER == null) {
            getDownlivingManager(getBaseContext());
        }
        if (DOWNLOAD_MANAGER == null) {
            getDownloadManager(getBaseContext());
        }
        if (DOWNLIVING_MANAGER.getDowningInfoListCount() > 0) {
            ToastHelper.show(getBaseContext(), getString(DownResources.StringRes.allow234_warn), 1);
        }
        if (DOWNLOAD_MANAGER.getDownloadingList().size() > 0) {
            ToastHelper.show(getBaseContext(), getString(DownResources.StringRes.allow234_warn), 1);
        }
        if (DOWNLIVING_MANAGER.getVodDownLoad() != null) {
            DOWNLIVING_MANAGER.startAllDown();
        } else {
            initDownInfo();
        }
        DOWNLOAD_MANAGER.startAllDown();
    }

    /**
     * Mirror of getDownloadManager for the live manager. The instance comes from
     * DownLivingManager.getInstanceManager and is cached in DOWNLIVING_MANAGER, so later calls
     * skip that lookup.
     */
    static public DownLivingManager getDownlivingManager(Context context) {
        if (!isServiceRunning(context)) {
            Intent i = new Intent("downliving.service.action");
            i.setPackage("com.evdanix.lorlevia");
            context.startService(i);
        }
        if (DOWNLIVING_MANAGER == null) {
            DOWNLIVING_MANAGER = DownLivingManager.getInstanceManager(context);
        }
        return DOWNLIVING_MANAGER;
    }

    // 判断服务是否正在运行
    static public boolean isServiceRunning(Context context) {
        // Asks ActivityManager for up to Integer.MAX_VALUE running services and compares each
        // class name with DownLoadService. A null or empty list counts as not running, and the
        // first match ends the scan.
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> infos = am.getRunningServices(Integer.MAX_VALUE);
        boolean flag = false;
        if (infos == null) {
            return false;
        } else if (infos.size() == 0) {
            return false;
        }
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).service.getClassName().equals(
                    DownLoadService.class.getName())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Gives local clients this service object through getService so they can call it directly.
     */
    private DuiaBinder binder = new DuiaBinder();

    public class DuiaBinder extends Binder {
        public DownLoadService getService() {
            return DownLoadService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Creates the video manager before any network broadcast can arrive; the live manager is
        // created only when first needed.
        getDownloadManager(getBaseContext());
        // The isselfsetting, NET_AUTO and NET_ALLOW flags are read from this file on every
        // connectivity change.
        pref = getSharedPreferences("cet-setting",
                Context.MODE_MULTI_PROCESS);
        registReceiver();
        registNetReceiver();
        eventBus = EventBus.getDefault();
    }

    // 定义user-specific Intent filter(注意：此处非常容易忽略)

    private void registReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("gsvodinitres");
        filter.addAction("errorres");
        filter.addAction("errorconnected");
        filter.addAction("LIVE_PLAY_COMPLETE");
    }

    private BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Both managers are created here if still null, because every branch below
            // dereferences them.
            if (DOWNLIVING_MANAGER == null) {
                getDownlivingManager(context);
            }
            if (DOWNLOAD_MANAGER == null) {
                getDownloadManager(context);
            }

            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                LogUtils.e("网络状态已经改变");
                connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                info = connectivityManager.getActiveNetworkInfo();

                // If the user never customised settings (isselfsetting false), auto-download is
                // forced on and NET_AUTO is written back as true so later reads agree. Otherwise
                // the stored NET_AUTO decides, defaulting to false.
                boolean isNetAuto;
                if (pref.getBoolean("isselfsetting", false)) {
                    isNetAuto = pref.getBoolean("NET_AUTO", false);
                } else {
                    isNetAuto = true;
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("NET_AUTO", true);
                    editor.commit();

                }

                // Traced: default settings on Wi-Fi give isNetAuto true and call netWIFIAuto. On a
                // mobile network with NET_ALLOW false, the not-allowed toast is shown and both
                // managers stop. With auto off, every connected case stops both managers.
                if (info != null && info.isAvailable()) {
                    String name = info.getTypeName();
                    LogUtils.e( "当前网络名称：" + name);
                    if (AppInfoUtils.isWifi()) {
                        if (isNetAuto) {
                            netWIFIAuto();
                        } else {
                            DOWNLIVING_MANAGER.stopAllDown();
                            DOWNLOAD_MANAGER.stopAllDownload();
                        }
                    } else {
                        // Every non-Wi-Fi connection posts this event before any download
                        // decision, whatever the settings.
                        eventBus.post(new EventNetMsg("234G"));
                        if (isNetAuto) {
                            if (pref.getBoolean("NET_ALLOW", false)) {
                                net234Allow();
                            } else {
                                ToastHelper.show(getBaseContext(), getString(DownResources.StringRes.not_allow234g), 1);
                                DOWNLIVING_MANAGER.stopAllDown();
                                DOWNLOAD_MANAGER.stopAllDownload();
                            }
                        } else {
                            DOWNLIVING_MANAGER.stopAllDown();
                            DOWNLOAD_MANAGER.stopAllDownload();
                        }
                    }
                } else {
                    // With no usable network the error text goes out over EventBus and both
                    // managers are halted; any exception from creating or stopping them is caught,
                    // so the receiver returns normally.
                    eventBus.post(new EventNetMsg(ctx.getResources().getString(DownResources.StringRes.net_connection_error)));
                    LogUtils.e( "没有可用网络");
                    try {
                        if (DOWNLIVING_MANAGER == null) {
                            getDownlivingManager(getBaseContext());
                        }
                        if (DOWNLOAD_MANAGER == null) {
                            getDownloadManager(getBaseContext());
                        }
                        if (DOWNLIVING_MANAGER.getDowningInfoListCount() > 0) {
                        }
                        DOWNLIVING_MANAGER.stopAllDown();
                        DOWNLOAD_MANAGER.stopAllDownload();

                    } catch (Exception e) {
                    }
                }
            }
        }
    };

    private void registNetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetReceiver, filter);
    }

    private final BroadcastReceiver sdCardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Sends SD card mount, unmount, removal and sharing events and media-scanner events for file
     * URIs to sdCardReceiver, at system-high priority.
     */
    private void registSDCardReceiver() {
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        iFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        iFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        iFilter.addAction(Intent.ACTION_MEDIA_SHARED);
        iFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        iFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
        iFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        iFilter.addDataScheme("file");
        registerReceiver(sdCardReceiver, iFilter);
    }

    @Override
    public void onDestroy() {
        LogUtils.e("---------------------------onDestroy");
        if (DOWNLIVING_MANAGER != null) {
            // The live manager's resources are released before the restart sequence below.
            DOWNLIVING_MANAGER.relese();
        }
        // 重新初始化并拉起后台服务，保持下载可用
        onCreate();
        // Dropped after onCreate, which registers it again: this dying service keeps no receiver.
        unregisterReceiver(mNetReceiver);

        // Uses ctx, this service instance, to start BsService.
        Intent intent = new Intent(ctx, BsService.class);
        ctx.startService(intent);

        // Downloads are halted before the list is backed up; a DbException from either call is
        // logged, not rethrown.
        if (DOWNLOAD_MANAGER != null) {
            try {
                DOWNLOAD_MANAGER.stopAllDownload();
                DOWNLOAD_MANAGER.backupDownloadInfoList();
            } catch (DbException e) {
                LogUtils.e(e.getMessage(), e);
            }
        }
        eventBus.unregister(this);
    }

    /**
     * Runs when getVodDownLoad returned null. Each queued live item's vodId is passed to
     * initGSOPComp with the argument 2, then all live downloads are stopped and started again so
     * every item resumes on the new setup. A null manager or a null list does nothing.
     */
    private void initDownInfo() {
        if (DOWNLIVING_MANAGER != null) {
            List<DownLivingInfo> downInfoList = DOWNLIVING_MANAGER.getDowningList();
            if (downInfoList != null) {
                for (DownLivingInfo element : downInfoList) {
                    LogUtils.e("element.getVodId--->>" + element.getVodId());
                    DOWNLIVING_MANAGER.initGSOPComp(element.getVodId(), 2);
                }
                DOWNLIVING_MANAGER.stopAllDown();
                DOWNLIVING_MANAGER.startAllDown();
            }

        }
    }
}
