/*
 * Maps connectivity events to a NetType and fans them out to registered observers, as a
 * process-wide singleton. Construction subscribes three ReactiveNetwork streams on the application
 * context: connected Wi-Fi, connected mobile, and disconnected. Each event arrives on the Android
 * main thread at toNotify, which records the latest type in netType. It then queues one change
 * call per observer on the shared single-thread executor. The instance is built on the first
 * getInstance call, so ApplicationsHelper.context() must already return the application by then.
 */
package com.bokecc.ccsskt.example.mnclass.core.net;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bokecc.ccsskt.example.mnclass.core.utils.Logger;
import com.bokecc.ccsskt.example.mnclass.helper.commonhelper.ApplicationsHelper;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 监听网络变化广播
 */
public class NetworkWatcher {

    /**
     * UNKNOW holds until the first event; a connected network that is neither Wi-Fi nor mobile
     * passes none of the filters and changes nothing.
     */
    public enum NetType {
        UNKNOW, NONE, MOBILE, WIFI
    }

    /**
     * Written inside toNotify's lock but public, so callers can read the latest type directly.
     */
    public NetType netType = NetType.UNKNOW;

    /**
     * Observers stay in registration order, duplicates are allowed and each copy is notified, and
     * null entries are skipped by toNotify.
     */
    private List<NetworkObserver> observers = new ArrayList<>();
    /**
     * Each observer is called on a single background thread, so change() runs off the main thread
     * and calls arrive in the order they were sent.
     */
    private Executor executor = Executors.newSingleThreadExecutor();


    /**
     * The holder class is initialized by the JVM only on first access, so INSTANCE and its
     * subscriptions are created once and lazily.
     */
    private static class SingletonHolder {
        private static final NetworkWatcher INSTANCE = new NetworkWatcher();
    }

    public static NetworkWatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private NetworkWatcher() {
        init();
    }

    public interface NetworkObserver {
        void change(NetType type);
    }

    /**
     * Each stream filters by state and type; e.g. a connected Wi-Fi event passes only the first
     * filter and yields WIFI, while a disconnected event of any type passes only the third and
     * yields NONE.
     */
    private void init() {
        Application application = ApplicationsHelper.context();
        ReactiveNetwork.observeNetworkConnectivity(application)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(ConnectivityPredicate.hasState(new NetworkInfo.State[]{NetworkInfo.State.CONNECTED}))
                .filter(ConnectivityPredicate.hasType(new int[]{ConnectivityManager.TYPE_WIFI}))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Connectivity>() {
                            @Override
                            public void accept(Connectivity event) {
                                Logger.e("NetworkWatcher:NetType.WIFI" + event.toString());
                                toNotify(NetType.WIFI);
                            }
                        });
        ReactiveNetwork.observeNetworkConnectivity(application)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(ConnectivityPredicate.hasState(new NetworkInfo.State[]{NetworkInfo.State.CONNECTED}))
                .filter(ConnectivityPredicate.hasType(new int[]{ConnectivityManager.TYPE_MOBILE}))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Connectivity>() {
                            @Override
                            public void accept(Connectivity event) {
                                Logger.e("NetworkWatcher:NetType.TYPE_MOBILE" + event.toString());
                                toNotify(NetType.MOBILE);
                            }
                        });
        ReactiveNetwork.observeNetworkConnectivity(application)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(ConnectivityPredicate.hasState(new NetworkInfo.State[]{NetworkInfo.State.DISCONNECTED}))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Connectivity>() {
                            @Override
                            public void accept(Connectivity event) {
                                Logger.e("NetworkWatcher:NetType.DISCONNECTED" + event.toString());
                                toNotify(NetType.NONE);
                            }
                        });
    }

    /**
     * Each queued task captures the type of its own event, so a change call that runs late still
     * receives that event's type rather than the current netType.
     */
    private void toNotify(final NetType type) {
        synchronized (this) {
            netType = type;
            for (final NetworkObserver observer : observers) {
                if (observer != null) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            observer.change(type);
                        }
                    });
                }
            }
        }
    }


    /**
     * 注册通知
     */

    public void register(NetworkObserver observer) {
        observers.add(observer);
    }

    /**
     * Removes only the first matching entry, and change calls already queued on the executor for
     * that observer still run.
     */
    public void unregister(NetworkObserver observer) {
        observers.remove(observer);
    }

}
