package config;

/**
 * Whether the small HTTP and JSON helpers (json, net/rentarex, app/download, app/presenter) log
 * their errors, and the tag they log under. Off, as in a release build.
 */
public class LogConfig {
    public static final boolean DEBUG = false;
    public static final Boolean isDebug = DEBUG;
    public static final String TAG = "LogConfig";
}
