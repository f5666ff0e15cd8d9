/*
 * A started service that calls AppInitializer.init and then AppInitializer.initDelayed on every
 * start command, so each startService call repeats both steps. It refuses binding by returning
 * null from onBind.
 */
package com.evdanix.lorlevia.me.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.evdanix.lorlevia.utils.AppInitializer;

public class BsService extends Service {
    private Context serviceContext;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        this.serviceContext = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        AppInitializer.init();
        AppInitializer.initDelayed();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        onCreate();
    }
}
