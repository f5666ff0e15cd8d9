package com.evdanix.kj.kjb.util;

import android.content.Context;

import java.util.Map;

/** The forum's named preferences files, read whole (the push receiver's "shareName": whether replies to the user are told). */
public class ShareStorage {
    private final Context context;

    public ShareStorage(Context context) {
        this.context = context;
    }

    /** All the values stored in the named file (empty when it holds none). */
    public Map<String, ?> getShared(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll();
    }
}
