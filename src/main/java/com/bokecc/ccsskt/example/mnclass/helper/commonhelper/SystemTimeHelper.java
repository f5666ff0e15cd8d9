/*
 * Keeps an offset from a server timestamp and adds SystemClock.elapsedRealtime to it, so the clock
 * runs on from the server value and ignores changes to the device clock. getInstance, or the first
 * currentTimeMillis call, starts the sync request. Until that request succeeds, the device time is
 * returned.
 */
package com.bokecc.ccsskt.example.mnclass.helper.commonhelper;

import android.os.SystemClock;

import com.bokecc.ccsskt.example.mnclass.core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.TimestampEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

/**
 * 当前系统时间获取帮助类，基于SystemClock计算
 */
public class SystemTimeHelper {
    private volatile static boolean isSynchronized = false;
    private volatile static boolean isInit = false;
    private volatile static long bootTime = 0L;
    public static SystemTimeHelper systemTimeHelper;

    public static SystemTimeHelper getInstance() {
        if (systemTimeHelper == null) {
            synchronized (SystemTimeHelper.class) {
                systemTimeHelper = new SystemTimeHelper();
                getSystemTime();
            }
        }
        return systemTimeHelper;
    }

    /**
     * 时间同步，通过服务器获取
     */
    public static void getSystemTime() {
        isInit = true;
        ReuseCoreApi.getSystemTime(new MVPModelCallbacks<TimestampEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel model) {
            }

            @Override
            public void onSuccess(TimestampEntity model) {
                isSynchronized = true;
                // Stores the server time minus the time since boot. For example, server 1,000,000
                // at elapsed 400 gives 999,600, and at elapsed 1,400 currentTimeMillis returns
                // 1,001,000.
                bootTime = model.getTimestamp() - SystemClock.elapsedRealtime();
            }
        });
    }

    /**
     * 通过SystemClock获取当前时间
     * @return：当前系统时间（毫秒）
     */
    public static long currentTimeMillis() {
        if (!isSynchronized) {
            // isInit is set before the request, so only the first call starts a sync. Errors are
            // ignored and are not retried from here.
            if (!isInit) {
                getSystemTime();
            }
        }
        // A bootTime of 0 means no sync has succeeded, so System.currentTimeMillis is used
        // instead.
        return bootTime == 0 ? System.currentTimeMillis() : bootTime + SystemClock.elapsedRealtime();
    }
}
