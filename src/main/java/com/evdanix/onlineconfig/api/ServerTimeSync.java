/*
 * Estimates server time from a single network timestamp. requestSync stores the difference between
 * the server's time and SystemClock.elapsedRealtime, and getServerTime adds that offset back.
 * elapsedRealtime is monotonic and unaffected by changes to the device clock. Until a sync
 * succeeds, getServerTime falls back to System.currentTimeMillis.
 */
package com.evdanix.onlineconfig.api;

import android.os.SystemClock;

import com.evdanix.onlineconfig.bean.Timestamp;
import com.evdanix.onlineconfig.retrofit.RetrofitClient;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

/**
 * An utility for synchronizing the server time to local time
 */
public class ServerTimeSync {
    private static volatile boolean synced;
    private static volatile boolean syncing;

    /**
     * A value of 0 also means not yet synced. Example: a server time of 1,000,000 at an elapsed
     * time of 40,000 stores 960,000, so 5 s later the result is 1,005,000.
     */
    private static volatile long serverOffset;

    public static long getServerTime() {
        // A request starts only while none is in flight and none has succeeded. This call still
        // returns at once, using the fallback if needed.
        if (!synced && !syncing) {
            requestSync();
        }
        if (serverOffset == 0L) {
            return System.currentTimeMillis();
        }
        return serverOffset + SystemClock.elapsedRealtime();
    }

    public static ServerTimeSync instance;

    public static ServerTimeSync getInstance() {
        if (instance == null) {
            synchronized (ServerTimeSync.class) {
                if (instance == null) {
                    instance = new ServerTimeSync();
                    requestSync();
                }
            }
        }
        return instance;
    }

    /**
     * Requests the server time and stores its offset from the local elapsed realtime.
     */
    public static void requestSync() {
        // Set before subscribing so that getServerTime callers don't start a second request. The
        // result is handled on the main thread, and errors are ignored.
        syncing = true;
        RetrofitClient
                .createSignedService()
                .getTimestamp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Timestamp>() {
                    @Override
                    public void accept(@NonNull Timestamp timestamp) {
                        if (timestamp != null && timestamp.getState() == 0 && timestamp.getResInfo() != null) {
                            synced = true;
                            serverOffset = timestamp.getResInfo().getTimestamp() - SystemClock.elapsedRealtime();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                    }
                });
    }
}
