// Stand-in for Kace's shrunk findViewByIdCached (com.kanyun.kace.g_2, not served): the cached view lookup
// that the view-accessor files call as g_2.a(owner, R.id.x, Type.class).
package com.kanyun.kace;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class g_2 {
    private static final Map<Object, AndroidExtensionsImpl> CACHES = new WeakHashMap<>();

    private g_2() {
    }

    /** The view with this id under the owner; an owner with its own cache (AndroidExtensionsBase) answers itself. */
    public static <T extends View> T a(Object owner, int id, Class<T> viewClass) {
        if (owner instanceof AndroidExtensionsBase) {
            AndroidExtensionsBase base = (AndroidExtensionsBase) owner;
            return base.findViewByIdCached(base, id, viewClass);
        }
        AndroidExtensionsImpl cache;
        synchronized (CACHES) {
            cache = CACHES.get(owner);
            if (cache == null) {
                cache = new AndroidExtensionsImpl();
                CACHES.put(owner, cache);
            }
        }
        return cache.find(owner, id, viewClass);
    }
}
