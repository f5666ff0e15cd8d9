/*
 * Keeps one cached helper per Context for looking up displays through the system DisplayManager.
 * getInstance uses the given context as the key in a weak map and creates the helper on first use,
 * while holding the map's lock. Each helper keeps the application context when one exists. Every
 * lookup fetches the manager afresh and returns its result directly.
 */
package display;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

/**
 * Display 代理
 */

public final class DisplayHelper {

    /**
     * The annotation silences the lint check for inlined constants from a newer API level; pass
     * this value to getDisplaysByCategory to ask for presentation displays.
     */
    @SuppressLint("InlinedApi")
    public static final String PRESENTATION_CATEGORY = DisplayManager.DISPLAY_CATEGORY_PRESENTATION;

    /**
     * Weak keys let an entry be dropped once its context key is no longer reachable elsewhere.
     */
    private static final WeakHashMap<Context, DisplayHelper> INSTANCES = new WeakHashMap<>();

    @NonNull
    public static DisplayHelper getInstance(@NonNull Context context) {
        // Locking the map makes the get-then-put atomic, so two threads with the same context
        // receive the same helper.
        synchronized (INSTANCES) {
            DisplayHelper instance = INSTANCES.get(context);
            if (instance == null) {
                instance = new DisplayHelper(context);
                INSTANCES.put(context, instance);
            }
            return instance;
        }
    }

    private final Context context;

    private DisplayHelper(Context ctx) {
        // Falls back to the given context only when getApplicationContext returns null.
        Context appContext = ctx.getApplicationContext();
        this.context = appContext != null ? appContext : ctx;
    }

    /**
     * 根据 id 获取 Display
     *
     * @param displayId display id
     */
    @Nullable
    public Display getDisplay2(int displayId) {
        // Returns null when DisplayManager knows no display with this id.
        DisplayManager manager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return manager.getDisplay(displayId);
    }

    /**
     * 获取所有的 Display
     */
    @NonNull
    public Display[] getDisplays2() {
        DisplayManager manager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return manager.getDisplays();
    }

    /**
     * 根据 category 获取所有的 Display
     *
     * @param category category
     */
    @NonNull
    public Display[] getDisplaysByCategory(@Nullable String category) {
        DisplayManager manager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // A null category returns all displays, the same as getDisplays2.
        return manager.getDisplays(category);
    }

}
