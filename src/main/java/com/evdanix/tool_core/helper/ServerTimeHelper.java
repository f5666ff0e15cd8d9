/*
 * Keeps a server-corrected clock as an offset from the device's monotonic uptime. The first call
 * to getServerTime or getInstance starts one request for the server timestamp, and a successful
 * reply stores the offset. Until then, getServerTime falls back to the device wall clock. The
 * state is kept in static volatile fields, so it is shared by all callers.
 */
package com.evdanix.tool_core.helper;

import android.os.SystemClock;

import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.TimestampEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

/**
 * <p>
 * 1、获取网络时间到本地时间的offset,之后以此为基准计算时间
 */

public class ServerTimeHelper {

    private volatile static boolean timeSynced;
    private volatile static boolean syncRequested;
    /**
     * Server time minus elapsedRealtime in milliseconds; zero means no offset has been received
     * yet.
     */
    private volatile static long offsetMillis;

    static void setOffsetMillis(long offsetMillis) {
        ServerTimeHelper.offsetMillis = offsetMillis;
    }

    static void setTimeSynced(boolean timeSynced) {
        ServerTimeHelper.timeSynced = timeSynced;
    }


    /**
     * 获取网络时间
     */
    public static long getServerTime() {
        // At most one automatic request is made, since syncRequested is never cleared.
        if (!timeSynced && !syncRequested) {
            requestServerTime();
        }
        // Example: if the reply carries 1,000,000 while elapsedRealtime is 200,000, the offset is
        // 800,000, so at uptime 260,000 this returns 1,060,000, and it is not affected by later
        // changes to the device clock.
        return offsetMillis == 0 ? System.currentTimeMillis() : offsetMillis + SystemClock.elapsedRealtime();
    }
    public static ServerTimeHelper instance;

    /**
     * 开始向服务器进行时间校正
     */
    public static ServerTimeHelper getInstance() {
        if (instance == null) {
            synchronized (ServerTimeHelper.class) {
                if (instance == null) {
                    instance = new ServerTimeHelper();
                    // The first getInstance call also starts a sync, even if getServerTime has
                    // already started one.
                    requestServerTime();
                }
            }
        }
        return instance;
    }


    /**
     * 向服务器请求时间
     */
    public static void requestServerTime() {

        // The flag is set before the call goes out, so getServerTime calls made during the request
        // don't start more requests.
        syncRequested = true;
        ReuseCoreApi.getSystemTime(new MVPModelCallbacks<TimestampEntity>() {

            @Override
            public void onSuccess(TimestampEntity result) {
                setTimeSynced(true);
                // The timestamp is combined with millisecond uptime, so it is taken as
                // milliseconds.
                setOffsetMillis(result.getTimestamp() - SystemClock.elapsedRealtime());

            }

            // Failures leave timeSynced false and syncRequested true, so getServerTime keeps using
            // the wall clock and makes no further request.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel data) {

            }
        });
    }

}
