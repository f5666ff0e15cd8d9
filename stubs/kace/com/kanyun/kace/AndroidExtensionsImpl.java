// Stand-in for Kace's AndroidExtensionsImpl (com.kanyun.kace, not served): the view cache that screens delegate to.
package com.kanyun.kace;

import android.app.Activity;
import android.app.Dialog;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

public class AndroidExtensionsImpl implements AndroidExtensions {
    private final SparseArray<WeakReference<View>> cache = new SparseArray<>();

    @Override
    public <T extends View> T findViewByIdCached(AndroidExtensionsBase owner, int id, Class<T> viewClass) {
        return find(owner, id, viewClass);
    }

    /** Looks the id up under the owner's root view; a cached view is used while it still hangs under that root. */
    <T extends View> T find(Object owner, int id, Class<T> viewClass) {
        View root = rootOf(owner);
        if (root == null) {
            return null;
        }
        WeakReference<View> ref = cache.get(id);
        View view = ref == null ? null : ref.get();
        if (view == null || view.getId() != id || !isUnder(view, root)) {
            view = root.findViewById(id);
            if (view == null) {
                cache.remove(id);
            } else {
                cache.put(id, new WeakReference<>(view));
            }
        }
        return viewClass.cast(view);
    }

    private static boolean isUnder(View view, View root) {
        View v = view;
        while (v != null) {
            if (v == root) {
                return true;
            }
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        return false;
    }

    private static View rootOf(Object owner) {
        if (owner instanceof View) {
            return (View) owner;
        }
        if (owner instanceof Activity) {
            return ((Activity) owner).getWindow().getDecorView();
        }
        if (owner instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) owner).getView();
        }
        if (owner instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) owner).getView();
        }
        if (owner instanceof android.app.Fragment) {
            return ((android.app.Fragment) owner).getView();
        }
        if (owner instanceof Dialog) {
            return ((Dialog) owner).getWindow().getDecorView();
        }
        throw new IllegalArgumentException("no views under " + owner);
    }
}
