package com.evdanix.tool_core.utils;

import android.content.Context;
import android.os.storage.StorageManager;

import java.lang.reflect.Method;

/**
 * The mount points of the device's storage volumes: phone storage first, then removable cards.
 */
public class StorageChecker {
    private final Context context;

    public StorageChecker(Context context) {
        this.context = context;
    }

    /** The volume paths the storage manager lists, or null when it can't be asked. */
    public String[] getStoragePaths() {
        try {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Method getVolumePaths = StorageManager.class.getMethod("getVolumePaths");
            return (String[]) getVolumePaths.invoke(sm);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
