package com.evdanix.down.utils;

import android.content.Context;
import android.os.Environment;

import com.evdanix.living_sdk.living.util.FileUtils;

import java.io.File;

/**
 * Where the download module keeps its files: the app's own files folder (defaultRoot) and, when a card
 * is mounted, its folder on the external storage (sdCardRoot); init, called by the application at start,
 * sets both (and the replay downloads' folders under them). Also the file chores of the download managers: rename, delete, and whether a file is gone.
 */
public class DownFileUtils {
    public static String defaultRoot = "";
    public static String sdCardRoot = "";
    public static String downloadPath = "";
    public static boolean hasSdCard;
    public static boolean sdcardExists;
    public static boolean sdCardExists;
    public static String phonePath = "";
    public static String sdCardPath = "";

    public void init(Context context) {
        defaultRoot = context.getFilesDir().getAbsolutePath() + File.separator;
        File external = context.getExternalFilesDir(null);
        hasSdCard = external != null
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        sdcardExists = hasSdCard;
        sdCardRoot = hasSdCard ? external.getAbsolutePath() + File.separator : defaultRoot;
        downloadPath = hasSdCard ? sdCardRoot : defaultRoot;
        sdCardExists = hasSdCard;
        phonePath = defaultRoot;
        sdCardPath = sdCardRoot;
        // the replay downloads' folders (DownLivingManager's save path) under each root
        FileUtils.PHOENVIDEOPATH = defaultRoot + "duialiving" + File.separator;
        FileUtils.SDCARDVIDEOPATH = sdCardRoot + "duialiving" + File.separator;
    }

    /** The free space of the storage holding path, in megabytes (0 when path is not there). */
    public static long getFreeSpace(String path) {
        File file = new File(path);
        return file.exists() ? file.getUsableSpace() / (1024 * 1024) : 0;
    }

    /** The free space of the storage holding path, for the chooser's storage line: "1.5G" or "300M". */
    public static String getFormattedSpace(String path) {
        long mb = getFreeSpace(path);
        return mb >= 1024 ? String.format(java.util.Locale.US, "%.1fG", mb / 1024f) : mb + "M";
    }

    /** The path as the chooser shows it: without the trailing separator. */
    public static String getDisplayPath(String path) {
        return path.endsWith(File.separator) ? path.substring(0, path.length() - 1) : path;
    }

    public static boolean renameDir(String from, String to) {
        File source = new File(from);
        return source.exists() && source.renameTo(new File(to));
    }

    public static boolean isFileMissing(String path) {
        return path == null || !new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static boolean deleteDir(String path) {
        return deleteTree(new File(path));
    }

    private static boolean deleteTree(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete();
    }
}
