package com.evdanix.video.utils;

import android.content.Context;

import com.evdanix.video.bean.Video;

import java.io.File;

/**
 * Where the older video module keeps downloaded videos: "video" in the app's external files directory (on the
 * removable card for the ext forms), one folder per course; and how much they take.
 */
public class CacheSizeUtils {

    /** The folder of the lecture's course (the video folder itself for a null lecture), made if missing. */
    public static String getVideoCachePath(Context context, Video.Lecture lecture) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return folder(new File(base, "video"), lecture, true);
    }

    /** The same folder on the removable card (the shared one without a card); made if mkdirs. */
    public static String getExtVideoCachePath(Context context, Video.Lecture lecture, boolean mkdirs) {
        String card = StorageUtils.getExtSDCardPath(context);
        if (card == null) {
            return getVideoCachePath(context, lecture);
        }
        return folder(new File(card, "video"), lecture, mkdirs);
    }

    /** The size of the downloaded videos in MB, on the shared storage and the card. */
    public static double getCacheSize(Context context) {
        long bytes = size(new File(getVideoCachePath(context, null)));
        String card = StorageUtils.getExtSDCardPath(context);
        if (card != null) {
            bytes += size(new File(card, "video"));
        }
        return bytes / 1024.0 / 1024.0;
    }

    private static String folder(File videoDir, Video.Lecture lecture, boolean mkdirs) {
        File dir = lecture == null ? videoDir : new File(videoDir, String.valueOf(lecture.getCourseId()));
        if (mkdirs && !dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long sum = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                sum += size(child);
            }
        }
        return sum;
    }
}
