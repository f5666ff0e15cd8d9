package config;

/**
 * Whether sdk/cache's SharedPrefsCache logs its errors. Off, as in a release build.
 */
public class SdkConfig {
    public static Boolean logEnabled = false;
}
