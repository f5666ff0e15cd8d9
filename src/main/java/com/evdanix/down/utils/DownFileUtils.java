package com.evdanix.down.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Where downloads go: the phone's own storage, or the external card when it is there and chosen; how much room
 * each has.
 */
public class DownFileUtils {
    public static String downloadPath;
    public static String phonePath;
    public static String sdCardPath;
    public static boolean sdcardExists;
    public static boolean sdCardExists;

    public void init(Context context) {
        File phone = new File(context.getFilesDir(), "download");
        phone.mkdirs();
        phonePath = phone.getAbsolutePath();
        File external = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(null) : null;
        sdcardExists = external != null;
        sdCardExists = sdcardExists;
        if (external != null) {
            File card = new File(external, "download");
            card.mkdirs();
            sdCardPath = card.getAbsolutePath();
        }
        downloadPath = sdcardExists ? sdCardPath : phonePath;
    }

    /** Free room at the path, in MB. */
    public static long getFreeSpace(String path) {
        if (path == null) {
            return 0;
        }
        StatFs stat = new StatFs(path);
        return stat.getAvailableBytes() / (1024 * 1024);
    }
}
