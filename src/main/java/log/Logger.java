package log;

/**
 * app/download's log: the same as logging.Logger.
 */
public class Logger {

    public static void log(String tag, String message, Boolean enabled) {
        logging.Logger.log(tag, message, enabled);
    }
}
