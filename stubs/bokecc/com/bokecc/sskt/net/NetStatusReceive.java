// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): hears the phone's network changes
// and tells its observers when the network is lost.
package com.bokecc.sskt.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetStatusReceive extends BroadcastReceiver {
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public void registerNetStatusReceiver(Observer observer) {
        observers.add(observer);
    }

    public void unregisterNetStatusReceiver(Observer observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            for (Observer observer : observers) {
                observer.update();
            }
        }
    }
}
