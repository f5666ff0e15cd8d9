package com.evdanix.video.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.evdanix.duiavideomiddle.utils.FileSizeUtils;

import java.io.File;

/**
 * The phone's storage as the download screens show it: the shared storage and a removable card (the second of the
 * app's external files directories), sizes written as {@link FileSizeUtils#formatSize(long)} writes them ("12.50G",
 * "512.00M").
 */
public class StorageUtils {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Whether a removable card is there and mounted. */
    public static boolean hasExtSDCard(Context context) {
        return getExtSDCardPath(context) != null;
    }

    /** The app's folder on the removable card, or null without one. */
    public static String getExtSDCardPath(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs != null && dirs.length > 1 && dirs[1] != null
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dirs[1]))) {
            return dirs[1].getAbsolutePath();
        }
        return null;
    }

    public static String getSdTotalSize(Context context) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return FileSizeUtils.formatSize(stat.getTotalBytes());
    }

    public static String getSdFreeSize(Context context) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return FileSizeUtils.formatSize(stat.getAvailableBytes());
    }

    /** "available-total" of the storage holding path; "" when path is null or not there. */
    public static String getSizeInfo(String path) {
        if (path == null || !new File(path).exists()) {
            return "";
        }
        StatFs stat = new StatFs(path);
        return FileSizeUtils.formatSize(stat.getAvailableBytes()) + "-" + FileSizeUtils.formatSize(stat.getTotalBytes());
    }
}
