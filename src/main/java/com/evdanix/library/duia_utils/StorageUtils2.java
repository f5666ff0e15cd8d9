/*
 * Storage helpers. They report a file system's total or available size in whole megabytes and
 * check that external storage is mounted. They also find the app's external files directory on the
 * volume whose path contains the channel string from ChannelReader. That channel lookup runs only
 * while external storage is mounted.
 */
package com.evdanix.library.duia_utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;

import channel.ChannelReader;

/**
 * 对指定的目录的处理
 */
public class StorageUtils2 {




    private static final String ANDROID_DIR = "Android";
    private static final String DATA_DIR = "data";
    private static final String OBB_DIR = "obb";
    public static final String FILES_DIR = "files";
    public static final String CACHE_DIR = "cache";



    /**
     * Integer division truncates: 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes, and
     * 4,000,000 KB gives 3906 MB. An empty or null path gives 0.
     */
    public static long getTotalSizeMb(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        StatFs fs = new StatFs(filePath);
        long blockSize = fs.getBlockSizeLong();
        long totalBlocks = fs.getBlockCountLong();
        return totalBlocks * blockSize / 1024 / 1024;
    }


    /**
     * Returns the first directory, among the app's external files dirs for dir, whose absolute
     * path contains the channel. It returns null when the channel is empty or when no directory
     * matches.
     */
    public static File findExternalFilesDir(Context context, String dir) {
        String channel = getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            return null;
        }
        File hitDir = null;
        // ContextCompat returns one entry per storage volume.
        File[] dirs = ContextCompat.getExternalFilesDirs(context, dir);
        for (int i = 0; i < dirs.length; i++) {
            File _dir = dirs[i];
            // 不可用的存储卷对应的目录为 null
            if (_dir != null && _dir.getAbsolutePath().contains(channel)) {
                hitDir = _dir;
                break;
            }
        }
        return hitDir;
    }

    public static String getChannel(Context context) {
        String channel = "";
        // An unmounted external storage gives an empty channel, which makes findExternalFilesDir
        // return null.
        if (!isExternalStorageMounted()) {
            return channel;
        }
        ChannelReader reader = new ChannelReader(context);
        String channelReader = reader.getChannel();
        if (!TextUtils.isEmpty(channelReader)) {
            channel = channelReader;
        }
        return channel;
    }


    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * Unlike the other helpers this is an instance method, and it measures the free blocks on the
     * primary external storage.
     */
    public long getAvailableSizeMb() {
        File sdcardFile = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(sdcardFile.getPath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        return availableBlocks * blockSize / 1024 / 1024;
    }

}
