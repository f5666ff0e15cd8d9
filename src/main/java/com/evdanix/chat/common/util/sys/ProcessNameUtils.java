/*
 * Looks for this process's pid among the running processes that ActivityManager reports, and
 * returns the name of the matching entry.
 */
package com.evdanix.chat.common.util.sys;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * The name of the process this code runs in (the chat SDK starts its own).
 */
public class ProcessNameUtils {
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // If the service or the list is unavailable, or no entry matches, this falls back to the
        // app's default process name.
        return context.getApplicationInfo().processName;
    }
}
