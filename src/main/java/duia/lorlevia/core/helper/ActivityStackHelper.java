package duia.lorlevia.core.helper;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/** The older core's view of the app's screens: whether the main screen is open in a task of the app. */
public class ActivityStackHelper {
    private static final String MAIN_ACTIVITY = "com.evdanix.lorlevia.main.MainActivity";
    private static final ActivityStackHelper INSTANCE = new ActivityStackHelper();

    public static ActivityStackHelper getInstance() {
        return INSTANCE;
    }

    /** True when a task of the app was started from, or is showing, the main screen. */
    public boolean hasMainActivity() {
        ActivityManager manager = (ActivityManager) AppContextHelper.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (isMain(info.baseActivity) || isMain(info.topActivity)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isMain(ComponentName component) {
        return component != null && MAIN_ACTIVITY.equals(component.getClassName());
    }

    /** True when the app's tasks hold no more than one screen: going back leaves the app. */
    public boolean isLastActivity() {
        ActivityManager manager = (ActivityManager) AppContextHelper.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        int screens = 0;
        if (manager != null && manager.getAppTasks() != null) {
            for (ActivityManager.AppTask task : manager.getAppTasks()) {
                screens += task.getTaskInfo().numActivities;
            }
        }
        return screens <= 1;
    }
}
