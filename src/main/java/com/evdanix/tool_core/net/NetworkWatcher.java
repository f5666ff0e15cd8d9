/*
 * Turns device connectivity events into WIFI, MOBILE or NONE values and hands each value to
 * registered observers. The first getInstance call builds the instance, and the constructor starts
 * three ReactiveNetwork subscriptions using the Application read from AppContext at that moment.
 * Each subscription watches the stream on an io thread and passes matching events to the main
 * thread. There, dispatch calls toNotify, which records netType and queues one change task for
 * each registered observer on the single executor. Observers join and leave through register and
 * unregister, which share the synchronized list with toNotify.
 */
package com.evdanix.tool_core.net;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evdanix.tool_core.helper.AppContext;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.tencent.mars.xlog.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import io.reactivex.functions.Consumer;

/**
 * Singleton that turns connectivity changes into NetType values and pushes each one to every
 * registered observer on a single background thread; netType holds the last dispatched value and
 * stays UNKNOW until the first event arrives.
 */
public class NetworkWatcher {
    /**
     * Written only inside toNotify, and the subscriptions dispatch only WIFI, MOBILE or NONE, so
     * UNKNOW is never seen again once any event has been dispatched.
     */
    public NetType netType = NetType.UNKNOW;
    /**
     * Add, remove and contains are synchronized by the wrapper, but iteration is not, so toNotify
     * holds this list's monitor while it loops.
     */
    private List<NetworkObserver> observers = Collections.synchronizedList(new ArrayList<NetworkObserver>());
    /**
     * One background thread: observer callbacks stay off the main thread and run in the order the
     * changes were dispatched.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Handles for the subscriptions made in init; disposing one stops that subscription's events,
     * for example through safeDispose.
     */
    Disposable connectivityObservable_Mobile;
    Disposable connectivityObservable_wifi;
    Disposable connectivityObservable_none;

    /**
     * Static bridge that the anonymous consumers in init call with the outer instance to reach the
     * private toNotify.
     */
    static void dispatch(NetworkWatcher watcher, NetType type) {
        watcher.toNotify(type);
    }

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first initialised, on the first
     * call here, and JVM class initialisation makes that creation happen once even under
     * concurrent calls.
     */
    public static NetworkWatcher getInstance() {
        return NetworkWatcher.SingletonHolder.getInstance3();
    }

    private static class SingletonHolder {
        private static final NetworkWatcher INSTANCE = new NetworkWatcher();

        static NetworkWatcher getInstance3() {
            return INSTANCE;
        }
    }

    private NetworkWatcher() {
        init();

    }

    /**
     * Each of the three subscriptions runs its own independent ReactiveNetwork stream. An event
     * with state CONNECTED and type TYPE_WIFI passes only the first filter pair, and CONNECTED
     * with TYPE_MOBILE passes only the second. DISCONNECTED events pass the third whatever their
     * type, and other states such as CONNECTING pass none.
     */
    private void init() {
        Application application = AppContext.getApplication();
        connectivityObservable_wifi = ReactiveNetwork.observeNetworkConnectivity(application)
                .subscribeOn(Schedulers.io())
                .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED))
                .filter(ConnectivityPredicate.hasType(ConnectivityManager.TYPE_WIFI))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Connectivity>() {
                    @Override
                    public void accept(Connectivity connectivity) {
                        Log.d("NetworkWatcher", "NetworkWatcher:NetType.WIFI" + connectivity.toString());
                        NetworkWatcher.dispatch(NetworkWatcher.this, NetType.WIFI);
                    }
                });


        connectivityObservable_Mobile = ReactiveNetwork.observeNetworkConnectivity(application)
                .subscribeOn(Schedulers.io())
                .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED))
                .filter(ConnectivityPredicate.hasType(ConnectivityManager.TYPE_MOBILE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Connectivity>() {
                    @Override
                    public void accept(Connectivity connectivity) {
                        Log.d("NetworkWatcher", "NetworkWatcher:NetType.TYPE_MOBILE" + connectivity.toString());
                        NetworkWatcher.dispatch(NetworkWatcher.this, NetType.MOBILE);
                    }
                });

        // There is no type filter here, so a DISCONNECTED event of any network type dispatches
        // NONE.
        connectivityObservable_none = ReactiveNetwork.observeNetworkConnectivity(application)
                .subscribeOn(Schedulers.io())
                .filter(ConnectivityPredicate.hasState(NetworkInfo.State.DISCONNECTED))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Connectivity>() {
                    @Override
                    public void accept(Connectivity connectivity) {
                        Log.d("NetworkWatcher", "NetworkWatcher:NetType.DISCONNECTED" + connectivity.toString());
                        NetworkWatcher.dispatch(NetworkWatcher.this, NetType.NONE);
                    }
                });


    }


    /**
     * Null entries are skipped, so subscriptions that were never assigned can be passed in
     * directly.
     */
    private void safeDispose(Disposable... disposables) {
        for (Disposable disposable : disposables) {
            if (disposable != null) disposable.dispose();
        }
    }

    /**
     * 响应通知
     *
     * @param net_type 通知类型
     */
    private void toNotify(final NetType net_type) {
        // Locking on this makes the netType write and the fan-out atomic with respect to other
        // dispatches; callbacks run asynchronously on one thread, so observers receive changes in
        // order.
        synchronized (this) {
            NetworkWatcher.this.netType = net_type;
            synchronized (observers) {
                for (final NetworkObserver observer : observers) {
                    // Null observers are skipped. Each observer gets its own task, and because the
                    // executor is serial, one slow observer delays every later callback.
                    if (observer != null) executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            observer.change(net_type);
                        }
                    });
                }
            }
        }
    }

    /**
     * 注册观察者
     *
     * @param observer
     */
    public void register(final NetworkObserver observer) {
        // Duplicates are judged by equals, so registering the same observer twice still produces
        // one callback for each change.
        if (!(observers.contains(observer))) observers.add(observer);
    }

    /**
     * 解除观察者
     *
     * @param observer
     */
    public void unregister(final NetworkObserver observer) {
        // Removal uses equals. Change tasks already queued for this observer on the executor still
        // run after it is removed.
        observers.remove(observer);
    }

    /**
     * 网络状态接口
     *
     */
    public static interface NetworkObserver {
        /**
         * Invoked on the watcher's background executor thread, not the main thread, so UI work
         * here must switch threads itself.
         */
        public void change(NetType type);
    }

    /**
     * 网络类型枚举
     */
    public static enum NetType {
        /**
         * 拥堵-某些时机无可用通知类型
         */
        UNKNOW,
        /**
         * 无网络
         */
        NONE,
        /**
         * 手机数据网络
         */
        MOBILE,
        /**
         * 无线网络
         */
        WIFI
    }
}
