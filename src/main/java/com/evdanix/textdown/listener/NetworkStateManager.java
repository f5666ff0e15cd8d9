/*
 * Watches network type changes through NetworkWatcher and turns each one into download actions. On
 * Wi-Fi, tasks resume only when the NET_AUTO preference is on and the courseware manager reports
 * active tasks. On mobile, tasks pause unless NET_ALLOW is set. With no network, tasks always
 * pause. A type-6 CoursewareDownloadEvent is posted after every change, whichever branch ran.
 * startWatching and stopWatching key on the observer field, so repeated calls register or
 * unregister at most once.
 */
package com.evdanix.textdown.listener;

import android.content.Context;

import com.evdanix.duiadown.SPManager;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.NetworkWatcher;

import org.greenrobot.eventbus.EventBus;

public class NetworkStateManager {

    /**
     * Non-null exactly while registered with NetworkWatcher.
     */
    NetworkWatcher.NetworkObserver observer;
    /**
     * Used to keep track of network preferences.
     */
    boolean netAllowed;
    boolean autoDownloadEnabled;

    /**
     * Called when the network connection changes.
     */
    private void onNetworkChanged(NetworkWatcher.NetType netType) {
        // NET_ALLOW decides whether downloads may continue on mobile data. NET_AUTO, which defaults
        // to true, decides whether tasks resume on Wi-Fi.
        boolean allowMobile = SPManager.getInstance().getBooleanData(AppContext.getApplication(), "NET_ALLOW", false);
        boolean autoDownload = SPManager.getInstance().getBooleanData(AppContext.getApplication(), "NET_AUTO", true);
        switch (netType) {
            case WIFI:
                // countActive comes from the courseware TextDownManager, while resume and pause go
                // to the utils TextDownManager, so two separate singletons take part.
                if (autoDownload && com.evdanix.textdown.download.courseware.TextDownManager.getInstance().countActive() > 0) {
                    ToastUtils2.showShortText("已切换到WiFi网络，自动为您下载离线任务");
                    TextDownManager.getInstance().resumeAllTasks();
                }
                break;
            case MOBILE:
                // Pausing happens only when mobile downloading is not allowed. The toast appears
                // only when active tasks existed.
                if (allowMobile) {
                    // Leaving the switch here still posts the event below.
                    break;
                }
                TextDownManager.getInstance().pauseAllTasks();
                // The count is read after pauseAllTasks has been called, and it only decides
                // whether the toast is shown.
                if (com.evdanix.textdown.download.courseware.TextDownManager.getInstance().countActive() > 0) {
                    ToastUtils2.showShortText("当前为非WiFi网络，已为您暂停缓存");
                }
                break;
            case NONE:
                // No network always pauses, with no toast and no preference check.
                TextDownManager.getInstance().pauseAllTasks();
                break;
        }
        CoursewareDownloadEvent videoDownloadServiceEventBusModel = new CoursewareDownloadEvent();
        videoDownloadServiceEventBusModel.setType(6);
        EventBus.getDefault().post(videoDownloadServiceEventBusModel);
    }

    /**
     * 存取SharePreference
     */
    private void loadNetworkPreferences(Context context) {
        // The same keys and defaults as in onNetworkChanged, which reads the preferences itself
        // rather than these fields.
        netAllowed = SPManager.getInstance().getBooleanData(context, "NET_ALLOW", false);
        autoDownloadEnabled = SPManager.getInstance().getBooleanData(context, "NET_AUTO", true);
    }

    /**
     * 停止监听
     */
    public void stopWatching() {
        if (observer != null) {
            NetworkWatcher.getInstance().unregister(observer);
            // Cleared so a later startWatching registers a new observer.
            observer = null;
        }
    }

    /**
     * 开始监听
     */
    public void startWatching() {
        // The null check stops a second observer from being registered while one is active.
        if (observer == null) {
            observer = new NetworkWatcher.NetworkObserver() {

                @Override
                public void change(NetworkWatcher.NetType netType) {
                    onNetworkChanged(netType);
                }
            };
            NetworkWatcher.getInstance().register(observer);
        }
    }
}
