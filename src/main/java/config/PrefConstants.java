package config;

/**
 * Preference names of the short-video module.
 */
public class PrefConstants {
    /** The file that keeps each exam's last red-dot request time. */
    public static final String PREF_FILE_NAME = "solsatia_prefs";
}
