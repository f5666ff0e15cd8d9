package duia.living.sdk.core.helper.jump;

/**
 * The live SDK's entry for the host: APPLivingVodHelper calls it by reflection with a live or replay
 * lesson as JSON (the fields of APPLivingVodBean). The live and replay screens are a split module
 * that this build does not hold, so a jump fails with IllegalStateException, which the host logs as
 * "mount the live module first"; no float window is ever opened, so there is none to close.
 */
public class LivingVodHelper {

    public static void jumpLivingSDK(String lessonJson) {
        throw new IllegalStateException("live module not installed: cannot open the live lesson");
    }

    public static void jumpLivingHuiFang(String lessonJson) {
        throw new IllegalStateException("live module not installed: cannot open the replay");
    }

    public static void closeFloatView() {
    }

    /** Whether the lesson's action flags (a bit set) hold the given flag. */
    public static boolean containAction(int actionConfig, int action) {
        return (actionConfig & action) != 0;
    }
}
