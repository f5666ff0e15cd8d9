package duia.living.sdk.core.helper.jump;

import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.tool_core.helper.AppContext;
import com.google.gson.Gson;

/**
 * The live SDK's entry for the host: APPLivingVodHelper calls it by reflection with a live or replay
 * lesson as JSON (the fields of APPLivingVodBean), which the live module's own launcher
 * (living_sdk's LivingVodHelper) reads as its LivingVodBean to open the live or replay room; no
 * float window is ever opened, so there is none to close.
 */
public class LivingVodHelper {

    public static void jumpLivingSDK(String lessonJson) {
        com.evdanix.living_sdk.living.ui.helper.LivingVodHelper.jumpLivingSDK(AppContext.getApplication(),
                new Gson().fromJson(lessonJson, LivingVodBean.class));
    }

    public static void jumpLivingHuiFang(String lessonJson) {
        com.evdanix.living_sdk.living.ui.helper.LivingVodHelper.jumpLivingHuiFang(AppContext.getApplication(),
                new Gson().fromJson(lessonJson, LivingVodBean.class));
    }

    public static void closeFloatView() {
    }

    /** Whether the lesson's action flags (a bit set) hold the given flag. */
    public static boolean containAction(int actionConfig, int action) {
        return (actionConfig & action) != 0;
    }
}
