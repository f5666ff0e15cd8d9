/*
 * Singleton that keeps a weak reference to the last FragmentActivity passed to setTopActivity, an
 * activity count changed through adjustCount, and a one-way flag. The flag turns true the first
 * time an activity of this package with the given simple class name is set. clearInstance drops
 * the singleton, so the next getInstance starts again with count zero, no activity and the flag
 * false.
 */
package com.evdanix.tool_core.helper;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mars.xlog.Log;

import java.lang.ref.WeakReference;

public class TopActivityHolder {

    private static TopActivityHolder instance;
    /**
     * Weak, so a destroyed activity can still be collected, after which getTopActivity returns
     * null.
     */
    private WeakReference<FragmentActivity> activityRef;
    private boolean topMatched;
    private int activityCount;

    private TopActivityHolder() {

    }

    public static void clearInstance() {
        instance = null;
    }

    public static TopActivityHolder getInstance() {
        if (instance == null) {
            synchronized (TopActivityHolder.class) {
                if (instance == null) {
                    instance = new TopActivityHolder();
                }
            }
        }
        return instance;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public FragmentActivity getTopActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }

        return null;
    }

    /** Whether a screen of the program is open (its activities counted from creation to destruction). */
    public boolean isAppRunning() {
        return activityCount > 0;
    }

    public boolean isTopMatched() {
        return topMatched;
    }

    public void adjustCount(boolean isAdd) {
        activityCount = isAdd ? activityCount + 1 : activityCount - 1;
    }

    public void setTopActivity(Activity act, String topClassName) {
        FragmentActivity fragmentActivity;
        try {
            if (!topMatched) {
                if (act.getPackageName().equals(AppContext.getApplication().getPackageName()) && act.getClass()
                        .getSimpleName().equals(topClassName)) {
                    topMatched = true;
                }
            }
            // A non-FragmentActivity throws ClassCastException here; the catch logs it and keeps
            // the previous reference, though topMatched may already have been set above.
            fragmentActivity = (FragmentActivity) act;
            activityRef = new WeakReference<>(fragmentActivity);
        } catch (Exception e) {
            Log.e("LG", "ActivityManager添加顶部activity出现转换错误" + e.getMessage());
        }
    }

}
