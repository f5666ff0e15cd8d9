package logging;

/**
 * sdk/cache's log: the same as Logger.
 */
public class SdkLogger {

    public static void log(String tag, String message, Boolean enabled) {
        Logger.log(tag, message, enabled);
    }
}
