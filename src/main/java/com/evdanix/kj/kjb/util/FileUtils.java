package com.evdanix.kj.kjb.util;

import duia.lorlevia.core.utils.ImageUrlUtils;

/** The old forum's helpers for texts and the addresses of pictures. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The folder the forum keeps the pictures of a new topic in. */
    public static final String BASE_PATH = android.os.Environment.getExternalStorageDirectory().getPath() + "/duiakj/formats/";

    public static final String PHOTO_DIR = BASE_PATH;
    /** The folder the camera's pictures are taken to. */
    public static final String CACHE_DIR = android.os.Environment.getExternalStorageDirectory().getPath() + "/duiakj/tempImage/";

    /** Deletes the folder and all it holds. */
    public static void deleteDir(String path) {
        java.io.File dir = new java.io.File(path);
        java.io.File[] files = dir.listFiles();
        if (files != null) {
            for (java.io.File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file.getPath());
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }

    public static boolean isDirExist(String name) {
        return isFileExist(name);
    }

    public static String getRefreshTime() {
        return getCurrentTime();
    }

    /** The time now, as the lists show when they were last refreshed. */
    public static String getCurrentTime() {
        return new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date());
    }

    /** Whether the file (or folder) of that name stands in {@link #BASE_PATH}. */
    public static boolean isFileExist(String name) {
        return new java.io.File(BASE_PATH + name).exists();
    }

    public static void createDir(String name) {
        new java.io.File(BASE_PATH + name).mkdirs();
    }

    /** Keeps the picture as PNG under the name in {@link #BASE_PATH}. */
    public static void saveBitmap(android.graphics.Bitmap bitmap, String name) throws java.io.IOException {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(BASE_PATH + name + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A text that may not be sent: nothing but spaces. */
    public static boolean isForbidden(String text) {
        return isEmpty(text);
    }

    /** True for null, "" and text of spaces only. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** The full address of a picture of the server's path; a path with no picture gives the default (defaultUrl). */
    public static String getImageUrl(String path, String defaultUrl) {
        return isEmpty(path) ? defaultUrl : ImageUrlUtils.getImageUrl(path);
    }
}
