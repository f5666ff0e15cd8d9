/*
 * Runs deferred startup work once the message queue goes idle. Online config and update info are
 * refreshed on every run. City, map and job data and VIP level icons reload only when the stored
 * day marker differs from today's start time.
 */
package com.evdanix.lorlevia.utils

import android.content.Context
import android.os.MessageQueue
import android.util.Log
import com.evdanix.duiaviphomepage.helper.VipHomePageHelper
import com.evdanix.onlineconfig.api.OnlineConfigFetcher
import com.evdanix.onlineconfig.api.OnlineUpdateAgent
import com.evdanix.tool_core.api.ReuseCoreApi
import com.evdanix.tool_core.helper.ServerTimeHelper
import com.evdanix.tool_core.helper.SharedPrefsHelper
import com.evdanix.tool_core.utils.DateUtils

class DelayHandler(var context: Context) : MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {
        //可以执行的操作
        Log.e("", "DelayHandler 执行:${DateUtils.formatMillis(System.currentTimeMillis(), "")}")
        OnlineConfigFetcher.getInstance().fetch(context)
        OnlineUpdateAgent.instance.refreshUpdateInfo()
        // The marker is written after the four requests are issued, so later idle runs on the same
        // day skip this block.
        if (SharedPrefsHelper.getPastTodayNet() != DateUtils.getTodayStartMillis()) {
            ReuseCoreApi.getCityJson()
            ReuseCoreApi.getMapJson()
            ReuseCoreApi.getJobListByNet(ServerTimeHelper.getServerTime(), null, false, true)
            VipHomePageHelper.loadLevelIcons()
            Log.e("", "DelayHandler 结束:${DateUtils.formatMillis(System.currentTimeMillis(), "")}")
            SharedPrefsHelper.setPastTodayNet(DateUtils.getTodayStartMillis())
        }
        // Returning false removes the handler after a single run, so it must be added again to run
        // again.
        return false//返回true表示一直监听
    }


}
