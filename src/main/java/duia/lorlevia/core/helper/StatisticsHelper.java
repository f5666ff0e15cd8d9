package duia.lorlevia.core.helper;

import com.evdanix.tool_core.helper.AppContext;
import com.umeng.analytics.MobclickAgent;

/** The statistics events of the push receiver: a class change or drop-out the user was told of (Umeng events). */
public class StatisticsHelper {

    public static void trackClassChange() {
        MobclickAgent.onEvent(AppContext.getApplication(), "class_change");
    }

    public static void trackClassDropOut() {
        MobclickAgent.onEvent(AppContext.getApplication(), "class_drop_out");
    }

    /** Reports an event (e.g. the place a consult message was sent from), with a label when there is one. */
    public static void report(String event, String label) {
        if (label == null) {
            MobclickAgent.onEvent(AppContext.getApplication(), event);
        } else {
            MobclickAgent.onEvent(AppContext.getApplication(), event, label);
        }
    }
}
