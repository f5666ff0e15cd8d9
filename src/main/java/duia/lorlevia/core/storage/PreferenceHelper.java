/*
 * Wraps one private SharedPreferences file opened by name. Each write takes a fresh editor and
 * calls apply, so it returns at once while the change is saved in the background.
 */
package duia.lorlevia.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * A named preferences file: put and read values, list and remove them.
 */
public class PreferenceHelper {
    private final SharedPreferences prefs;

    public PreferenceHelper(Context context, String name) {
        // Opening the same name again reaches the same file.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * Removing a key that isn't there changes nothing.
     */
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
