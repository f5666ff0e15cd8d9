package duia.living.sdk.core.helper.init;

import java.util.HashMap;

/**
 * The live SDK's set-up: the host's app type and whether it has points (integral), which the live
 * screens send with their requests. The host sets it through APPReflect.initLivingCreater (by
 * reflection, with a map of values); until then the defaults hold.
 */
public class LivingCreater {

    private static volatile LivingCreater instance = new LivingCreater();

    public int appType = 1;
    public boolean ifHasIntgral;

    public static LivingCreater getInstance() {
        return instance;
    }

    /** Takes "appType" (a number) and "ifHasIntgral" (a boolean) from the host's map; other keys are ignored. */
    public static void reflectInit(HashMap<String, Object> values) {
        LivingCreater creater = new LivingCreater();
        if (values != null) {
            Object appType = values.get("appType");
            if (appType instanceof Number) {
                creater.appType = ((Number) appType).intValue();
            }
            Object hasIntegral = values.get("ifHasIntgral");
            if (hasIntegral instanceof Boolean) {
                creater.ifHasIntgral = (Boolean) hasIntegral;
            }
        }
        instance = creater;
    }

    /** The app is going away: back to the defaults. */
    public static void onTerminate() {
        instance = new LivingCreater();
    }
}
