/*
 * Holds static, mutable download settings: at most one download task at a time, and a CCDownload
 * folder in external storage.
 */
package com.evdanix.living_sdk.living.ui.record.ccrecord;

import android.os.Environment;

public class DownloadConfig {
    // 最大同时下载任务数
    public static int MULTI_TASK_MAX = 1;


    public static String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath() + "/CCDownload";
}
