/*
 * Provides stateless helpers for the download module. They check and label status codes, and build
 * file and folder paths under DownloadConfig.downloadRootPath. They also derive short names for
 * files, either from an MD5 digest or from String.hashCode. The two path builders return their
 * path at once and create the parent folder on a separate thread.
 */
package com.evdanix.downtool.duia;

import com.blankj.utilcode.util.EncryptUtils;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.tencent.mars.xlog.Log;

import java.io.File;

public class DownloadUtils {

    /**
     * Scans DownloadConfig.knownStatusCodes one value at a time. For example, 300 returns true,
     * while the task pause code 30 returns false because it is not in the array.
     */
    public static boolean isKnownStatus(int status) {
        for (int code : DownloadConfig.knownStatusCodes) {
            if (code == status) return true;
        }

        return false;
    }

    /**
     * Builds root/bindToken/Id/classId/sourceId.pdf. For example, root "/r/", token "t", Id 5,
     * classId 7 and sourceId 9 give "/r/t/5/7/9.pdf". The method returns without waiting for the
     * folder to exist.
     */
    public static String buildPdfPath(String bindToken, int Id, int classId, long sourceId) {
        String parePath = DownloadConfig.downloadRootPath + bindToken + File.separator + Id + File.separator + classId + File.separator;
        final File fold = new File(parePath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The existence check runs on the new thread, and mkdirs creates any missing
                // parent folders as well.
                if (!fold.exists()) {
                    Log.e("DUIA_", "++mkdirs :" + fold.mkdirs());
                }
            }
        }).start();
        return parePath + sourceId + ".pdf";
    }

    /**
     * Builds root/bindToken/classId/ and appends unzipName with no trailing separator. As in
     * buildPdfPath, the folder is made on a separate thread.
     */
    public static String buildDirPath(String bindToken, int classId, String unzipName) {
        String parePath = DownloadConfig.downloadRootPath + bindToken + File.separator + classId + File.separator;
        final File fold = new File(parePath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!fold.exists()) {
                    Log.e("DUIA_", "++mkdirs :" + fold.mkdirs());
                }
            }
        }).start();
        return parePath + unzipName;
    }

    /**
     * Covers both the UI codes (100 to 500) and the unzip codes (10 to 13), and returns an empty
     * string for any other value. Because the unzip waiting code is 10, an input of 10 yields the
     * unzip-waiting label. statusDone and unzipDone share the same text.
     */
    public static String getStatusText(int status) {
        switch (status) {
            case DownloadConfig.statusWaiting:
                return "等待中";
            case DownloadConfig.statusCaching:
                return "缓存中";
            case DownloadConfig.statusPaused:
                return "已暂停";
            case DownloadConfig.statusDone:
                return "已完成";
            case DownloadConfig.statusCacheFailed:
                return "缓存失败";
            case DownloadConfig.unzipWaiting:
                return "等待解压";
            case DownloadConfig.unzipping:
                return "解压中";
            case DownloadConfig.unzipDone:
                return "已完成";
            case DownloadConfig.unzipFailed:
                return "解压失败";
            default:
                return "";
        }
    }

    /**
     * Uses its own small code set (0, 1, 2, 4, 5), separate from DownloadConfig. Any other value,
     * such as 3, returns an empty string.
     */
    public static String getShortStatusText(int status) {
        switch (status) {
            case 0:
                return "等待中";
            case 1:
                return "缓存中";
            case 2:
                return "已暂停";
            case 4:
                return "缓存失败";
            case 5:
                return "已完成";

            default:
                return "";
        }
    }

    /**
     * Keeps at most the first 10 characters of the name EncryptUtils.encryptMD5ToString returns; if that result is empty,
     * the raw fileName is returned instead.
     */
    public static String getTruncatedName(String fileName) {
        String name = EncryptUtils.encryptMD5ToString(fileName);
        if (CommonUtils2.isNotEmpty(name)) {
            if (name.length() > 10) {
                return name.substring(0, 10);
            }
        } else {
            return fileName;
        }


        return name;
    }

    /**
     * Returns the decimal form of String.hashCode, which can be negative. For example, "a" gives
     * "97". Input that CommonUtils2.isNotEmpty rejects is returned unchanged.
     */
    public static String getHashName(String fileName) {
        if (CommonUtils2.isNotEmpty(fileName)) {
            try {
                int hashCode = fileName.hashCode();
                String truncatedName = String.valueOf(hashCode);
                Log.e("getUniqueName", "encrypedPwd:" + truncatedName);
                return truncatedName;
            } catch (Exception e) {
                return fileName;
            }
        }
        return fileName;
    }
}
