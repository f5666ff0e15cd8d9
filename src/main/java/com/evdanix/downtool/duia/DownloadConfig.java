/*
 * Holds the download module's global settings as static fields that other classes read and write
 * directly. It defines three separate code sets: task states, UI states and unzip states. It also
 * holds network-permission flags, timing and space limits, and the root folder for downloads. A
 * static initializer picks that root folder once, when the class first loads. It bases the choice
 * on the stored storage location and on FileUtils3's phone and SD card state. DownloadUtils builds
 * every file path on top of downloadRootPath and checks status values against knownStatusCodes.
 */
package com.evdanix.downtool.duia;

import android.text.TextUtils;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.utils.FileUtils3;

import java.io.File;

/**
 * description ：全局配置
 */
public class DownloadConfig {
    /** 不限制 */
    public static final String netAutoValue = "NET_AUTO";
    /** 仅一次 */
    public static final String netAllowValue = "NET_ALLOW";
    /** 默认情况下的下载线程池 */
    public static int defaultThreadCount = 1;
    // 最大同时下载数
    public static int maxConcurrency = 1000;
    /*    等待中*/
    public static final int statusWaitingCode = 10;
    /*    缓存中*/
    public static final int statusDownloadingCode = 20;
    /*    暂停*/
    public static final int statusPausedCode = 30;
    /*    已完成*/
    public static final int statusCompletedCode = 40;
    /*    任务最高状态码*/
    public static final int statusMaxCode = 99;

    //UI状态码
    /*    等待中*/
    public static final int statusWaiting = 100;
    /*    缓存中*/
    public static final int statusCaching = 200;
    /*    暂停*/
    public static final int statusPaused = 300;
    /*    已完成*/
    public static final int statusDone = 400;
    /*    缓存失败*/
    public static final int statusCacheFailed = 500;



    //解压状态码
    /*    等待中*/
    public static final int unzipWaiting = 10;
    /*    解压中*/
    public static final int unzipping = 11;
    /*    已完成*/
    public static final int unzipDone = 12;
    /*    解压失败*/
    public static final int unzipFailed = 13;


    public static final String spUserNetSettingKey = "SP_USER_NET_SETTING";
    public static final String downCheckPathKey = "DOWN_CHECK_PATH";

    /**
     * Always ends with File.separator, so callers append path segments without adding a separator
     * of their own.
     */
    public static String downloadRootPath;

    /**
     * Follows the folder chosen in the static block: 1 keeps the app cache folder, 2 means
     * phonePath is used, and 3 means sdCardPath is used.
     */
    public static int storageType = 1;
    /** 移动网络下载: 1 allowed, -1 not allowed (setting NET_ALLOW) */
    public static int allowMobileNet = -1;
    /** 移动网络下的选择: -1 not asked yet, 1 continue, 2 pause */
    public static int mobileNetChoice = -1;
    /** WiFi 下自动下载: 1 on, -1 off (setting NET_AUTO) */
    public static int autoDownOnWifi = 1;
    /** network changes are handled while this is above 0 */
    public static int netWatchState = 1;
    /** delay (ms) before acting on a network change */
    public static long netChangeDelay = 1000;
    /** period (ms) of the download service's task check */
    public static final int INTERVAL = 1000;
    /** bytes of one MB */
    public static final long spaceUnit = 1024L * 1024;
    /** free bytes where downloads are saved */
    public static long availableSpace;
    public static int pendingIndex1 = -1;
    public static int pendingIndex2 = -1;
    public static int pendingIndex3 = -1;
    public static int pendingIndex4 = -1;
    public static int pendingIndex5 = -1;

    static {
        // The first access to any field of this class runs this block, so AppContext must already
        // hold the application by then. The cache-folder path stays in place whenever none of the
        // branches below replaces it.
        downloadRootPath = AppContext.getApplication().getCacheDir() + File.separator + "files/download" + File.separator;
        // With SDCARD_STORAGE stored, the SD card is used only when useSdCard is set and
        // storageState is 1. Otherwise phonePath is the fallback, and if that is empty too the
        // cache folder stays.
        if (SharedPrefsHelper.getStorageLocation().equals("SDCARD_STORAGE")) {
            if (FileUtils3.useSdCard && FileUtils3.storageState == 1) {
                storageType = 3;
                downloadRootPath = FileUtils3.sdCardPath + "duialiving" + File.separator;
            } else if (!TextUtils.isEmpty(FileUtils3.phonePath)) {
                storageType = 2;
                downloadRootPath = FileUtils3.phonePath + "duialiving" + File.separator;
            }
        } else if (SharedPrefsHelper.getStorageLocation().equals("PHONE_STORAGE")) {
            if (!TextUtils.isEmpty(FileUtils3.phonePath)) {
                storageType = 2;
                downloadRootPath = FileUtils3.phonePath + "duialiving" + File.separator;
            }
        } else {
            if (TextUtils.isEmpty(FileUtils3.phonePath)) {
                if (FileUtils3.useSdCard && FileUtils3.storageState == 1) {
                    storageType = 3;
                    downloadRootPath = FileUtils3.sdCardPath + "duialiving" + File.separator;
                }
            } else {
                storageType = 2;
                downloadRootPath = FileUtils3.phonePath + "duialiving" + File.separator;
            }
        }
    }

    /*check的状态码*/
    public static final int[] knownStatusCodes = new int[]{statusWaiting, statusCaching, statusPaused, statusDone, statusCacheFailed,
            statusWaitingCode, unzipping, unzipDone, unzipFailed};
    /*pending 等待中的缓存字节数*/
    public static long pendingBytes = 0;
    /**
     * The arithmetic is done in long and gives 510 × 1024 × 1024 = 534,773,760 bytes.
     */
    public static long minFreeBytes = 510L * 1024 * 1024;// 最小剩余空间 510 M

}
