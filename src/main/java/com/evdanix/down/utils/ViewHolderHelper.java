package com.evdanix.down.utils;

import android.util.SparseArray;
import android.view.View;

/** A list row's views by id, found once and kept in the row's tag (a SparseArray) for its later binds. */
public class ViewHolderHelper {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag(com.evdanix.down.DownResources.IdRes2.down_view_holder);
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(com.evdanix.down.DownResources.IdRes2.down_view_holder, holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }

    /** The name the replay list's rows call. */
    public static <T extends View> T findView(View view, int id) {
        return get(view, id);
    }
}
