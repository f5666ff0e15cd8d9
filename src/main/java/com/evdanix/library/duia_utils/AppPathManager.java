/*
 * Builds four directory paths under the app's private files and cache folders and stores them in
 * public static fields, so any code can read them once getInstance has run. getInstance is
 * synchronized and creates the single instance lazily, filling the paths only on that first call.
 * Later calls ignore the context passed in, while a direct call to initPaths overwrites the fields
 * again.
 */
package com.evdanix.library.duia_utils;

import android.content.Context;

import java.io.File;

/**
 * 应用程序路径管理
 */
public class AppPathManager {

    /**
     * Each path ends with a separator and stays null until initPaths runs.
     */
    public static String imagePath;
    public static String logPath;
    public static String captureTempPath;
    public static String captureCutTempPath;

    private static AppPathManager instance;

    public static synchronized AppPathManager getInstance(Context appContext) {
        if (instance == null) {
            instance = new AppPathManager();
            instance.initPaths(appContext);
        }
        return instance;
    }

    /**
     * Returns the parent of the files folder with a trailing separator.
     */
    private String getParentDir(Context context) {
        return context.getFilesDir().getParent() + File.separator;
    }

    public void initPaths(Context context) {
        String filesDir = context.getFilesDir().getAbsolutePath();
        String cacheDir = context.getCacheDir().getAbsolutePath();

        // One builder is reused and cleared after each path. The image and log paths sit under the
        // files folder, and the two capture paths under the cache folder.
        StringBuilder sb = new StringBuilder();
        //图片
        sb.append(filesDir);
        sb.append(File.separator);
        sb.append("duia_image");
        sb.append(File.separator);
        imagePath = sb.toString();
        sb.delete(0, sb.length());
        //日志
        sb.append(filesDir);
        sb.append(File.separator);
        sb.append("duia_log");
        sb.append(File.separator);
        logPath = sb.toString();
        sb.delete(0, sb.length());
        //拍照缓存
        sb.append(cacheDir);
        sb.append(File.separator);
        sb.append("duia_capture_temp");
        sb.append(File.separator);
        captureTempPath = sb.toString();
        sb.delete(0, sb.length());
        //拍照截图缓存
        sb.append(cacheDir);
        sb.append(File.separator);
        sb.append("duia_capture_cut_temp");
        sb.append(File.separator);
        captureCutTempPath = sb.toString();
        sb.delete(0, sb.length());
    }
}
