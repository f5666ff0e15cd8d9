/*
 * Broadcast receiver that pauses or resumes every download task as the device moves between mobile
 * data and Wi-Fi. A connected Wi-Fi network resumes all tasks and shows a toast, except on the
 * first Wi-Fi event this instance sees. A connected mobile network pauses all tasks and opens
 * TransparentActivity with ordertype 2. Resume and pause paths both post a CoursewareDownloadEvent
 * of type 6, and the firstChange flag is the only state kept between broadcasts.
 */
package com.evdanix.textdown.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.widget.Toast;

import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.textdown.ui.TransparentActivity;
import com.evdanix.textdown.utils.TextDownManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态广播监听
 *
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private TextDownManager manager;
    /**
     * Stays true until a Wi-Fi connect or a mobile disconnect is handled, so the first such
     * broadcast after registration sets the flag without resuming tasks or showing the toast; the
     * mobile-connected branch neither reads nor clears it.
     */
    private boolean firstChange = true;//初始网络状态

    /**
     * 根据TypeId获取NetType
     */
    private String networkName(int type) {
        String name = "";
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE://数据流量
                name = "3G网络数据";
                break;
            case ConnectivityManager.TYPE_WIFI://wifi
                name = "WIFI网络";
                break;
        }
        return name;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fetched again on every broadcast; the branches below still call getInstance directly.
        manager = TextDownManager.getInstance();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
        }
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
            }
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent
                .getAction())) {
            //获取NetworkInfo对象
            NetworkInfo networkInfo = intent
                    .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null) {
                // A network must be both connected and available; any other state falls to the
                // else branch.
                if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        if (!firstChange) {
                            TextDownManager.getInstance().resumeAllTasks();
                            CoursewareDownloadEvent videoDownloadServiceEventBusModel = new CoursewareDownloadEvent();
                            // The same type-6 event is posted on every pause or resume path in
                            // this receiver.
                            videoDownloadServiceEventBusModel.setType(6);
                            EventBus.getDefault().post(videoDownloadServiceEventBusModel);
                            Toast.makeText(context, "已经切换到WIFI网络,您的全部下载任务已开启", Toast.LENGTH_SHORT).show();
                        }
                        firstChange = false;
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        TextDownManager.getInstance().pauseAllTasks();
                        CoursewareDownloadEvent videoDownloadServiceEventBusModel = new CoursewareDownloadEvent();
                        videoDownloadServiceEventBusModel.setType(6);
                        EventBus.getDefault().post(videoDownloadServiceEventBusModel);
                        // The pause is applied before the activity opens, so tasks are already
                        // stopped whatever it shows.
                        Intent intent1 = new Intent(context, TransparentActivity.class);
                        intent1.putExtra("ordertype", 2);
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                        // receiver's non-activity context.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                } else {
                    // Here a mobile network that is not connected or not available resumes all
                    // tasks and shows the Wi-Fi toast, only when Wi-Fi is the active connected network.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        // A missing service or no active network leaves tasks as they are.
                        NetworkInfo activeInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
                        if (!firstChange && activeInfo != null && activeInfo.isConnected()
                                && activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            TextDownManager.getInstance().resumeAllTasks();
                            CoursewareDownloadEvent deleteEventBusModel = new CoursewareDownloadEvent();
                            deleteEventBusModel.setType(6);
                            EventBus.getDefault().post(deleteEventBusModel);
                            Toast.makeText(context, "已经切换到WIFI网络,您的全部下载任务已开启", Toast.LENGTH_SHORT).show();
                        }
                        // Any mobile disconnect clears firstChange, even when Wi-Fi is not the
                        // active network.
                        firstChange = false;
                    }
                }
            }
        }
    }
}
