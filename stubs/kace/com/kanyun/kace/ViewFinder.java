// Stand-in for Kace's ViewFinder (com.kanyun.kace, not served): the cached view lookup under an owner behind findViewByIdCached.
package com.kanyun.kace;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class ViewFinder {
    private static final Map<Object, AndroidExtensionsImpl> CACHES = new WeakHashMap<>();

    private ViewFinder() {
    }

    /** The view with this id under the owner; an owner with its own cache (AndroidExtensionsBase) answers itself. */
    public static <T extends View> T findView(Object owner, int id, Class<T> viewClass) {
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
