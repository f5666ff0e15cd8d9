/*
 * Runs a background service that, once created, polls the download monitor on a timer and forwards
 * network type changes to the download manager. onCreate schedules a TimerTask that calls
 * DownTaskMonitor.check first after 500 ms and then every DownloadConfig.INTERVAL ms, and
 * registers a NetworkWatcher observer. onDestroy cancels the timer and unregisters that observer.
 * Each bind returns a new DownBinder.
 */
package com.evdanix.duiadown;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.evdanix.downtool.duia.DownloadConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import com.evdanix.tool_core.net.NetworkWatcher;

public class DuiaDownService extends Service {

    private TimerTask timerTask;
    private NetworkWatcher.NetworkObserver netListener;
    private final int period = DownloadConfig.INTERVAL;
    private Timer timer = new Timer();

    @Override
    public void onCreate() {
        super.onCreate();
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                DownTaskMonitor.getInstance().check();
            }
        };
        // java.util.Timer runs the task on its own background thread, not the main thread. Because
        // this uses schedule rather than scheduleAtFixedRate, a late run pushes the later runs
        // back instead of catching up.
        timer.schedule(timerTask, 500, period);

        netListener = new NetworkWatcher.NetworkObserver() {
            @Override
            public void change(NetworkWatcher.NetType networkType) {
                DuiaDownManager.getInstance().onNetChange(networkType);
            }
        };
        NetworkWatcher.getInstance().register(netListener);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        if (timer != null) {
            // Cancelling the Timer drops every task scheduled on it and ends its thread; a
            // cancelled Timer accepts no new tasks.
            timer.cancel();
        }

        NetworkWatcher.getInstance().unregister(netListener);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // DownBinder declares no methods, so a bound client gets a connection to the service and
        // nothing more.
        return new DownBinder();
    }

    public class DownBinder extends Binder {

    }

}
