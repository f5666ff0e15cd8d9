/*
 * Lazily creates a single SkinManager, whose construction initialises SkinCompatManager and adds a
 * SkinAddon inflater.
 */
package app.skin;

import android.content.Context;

import skin.support.SkinCompatManager;
import skinaddon.SkinAddon;

public class SkinManager {
    /**
     * volatile lets the unsynchronised first check in obtain see a fully built instance.
     */
    private static volatile SkinManager sInstance;

    /**
     * Returns null until obtain has run once.
     */
    public static SkinManager getInstance() {
        return sInstance;
    }

    /**
     * Only the first call's context is used, and later contexts are ignored.
     */
    public static SkinManager obtain(Context context) {
        if (sInstance == null) {
            synchronized (SkinManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinManager(context);
                }
            }
        }
        return sInstance;
    }

    private SkinManager(Context context) {
        SkinCompatManager.init(context)
                .addInflater(new SkinAddon());
    }

}
