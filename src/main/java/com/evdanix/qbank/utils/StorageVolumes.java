/*
 * Lists storage volume paths by reflectively calling StorageManager's getVolumePaths, which is
 * looked up once in the constructor and invoked on each getVolumePaths call.
 */
package com.evdanix.qbank.utils;

import android.content.Context;
import android.os.storage.StorageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StorageVolumes {
    private Context context;
    private StorageManager storageManager;
    private Method getVolumePathsMethod;

    public StorageVolumes(Context context) {
        this.context = context;
        if (null != context) {
            this.storageManager = (StorageManager) this.context.getSystemService(Context.STORAGE_SERVICE);
            try {
                getVolumePathsMethod = this.storageManager.getClass().getMethod("getVolumePaths");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the invocation throws one of the caught exceptions. It relies on the
     * Method found in the constructor, which is looked up only when the context is non-null.
     */
    public String[] getVolumePaths() {
        String[] result = null;
        try {
            //反射调用getVolumePaths获得存储路径数组
            result = (String[]) getVolumePathsMethod.invoke(storageManager);
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return result;
    }
}
