/*
 * Compares version strings of dotted numbers with an optional dash suffix, and builds the download
 * folder for updates. parseVersionPart returns each number with the index where it stopped, and
 * isNewerVersion resumes one past that index.
 */
package com.evdanix.onlineconfig.utils;

import android.os.Environment;

import java.io.File;

public class CachePaths {
    /**
     * True only when old ranks above current: the first differing number decides, then the string
     * with more numbers, then the suffix number; ties, nulls and empty strings give false.
     * Example: "1.2.3" against "1.2" gives true.
     */
    public static boolean isNewerVersion(String old, String current) {
        if (old == null || old.length() == 0 || current == null || current.length() == 0) {
            return false;
        }
        String[] oldParts = old.split("-");
        String[] currParts = current.split("-");

        String oldVersion = oldParts[0];
        String currVersion = currParts[0];

        int oldMinorVersion = 0; //有的没有
        int currMinorVersion = 0; //有的没有
        if (oldParts.length > 1) {
            // Parses what follows the first four characters after the dash; four or fewer
            // characters there, or non-digits, make it throw.
            oldMinorVersion = Integer.parseInt(oldParts[1].substring(4));
        }
        if (currParts.length > 1) {
            currMinorVersion = Integer.parseInt(currParts[1].substring(4));
        }
        int i = 0, j = 0;
        while (i < oldVersion.length() && j < currVersion.length()) {
            int[] res1 = parseVersionPart(oldVersion, i);
            int[] res2 = parseVersionPart(currVersion, j);
            int a = res1[0];
            int b = res2[0];
            if (a < b) {
                return false;
            } else if (a > b) {
                return true;
            }
            i = res1[1] + 1;
            j = res2[1] + 1;
        }
        // Both indexes reach length+1 only when both strings are used up, because each is set one
        // past its stopping index.
        if (i == oldVersion.length() + 1 && j == currVersion.length() + 1) {
            return oldMinorVersion > currMinorVersion;
        } else if (i < oldVersion.length() + 1) {
            return true;
        } else {
            return false;
        }
    }

    public static int[] parseVersionPart(String version, int i) {
        StringBuilder str = new StringBuilder();
        while (i < version.length() && version.charAt(i) != '.') {
            str.append(version.charAt(i));
            i++;
        }
        int[] res = new int[2];
        res[0] = Integer.parseInt(str.toString());
        res[1] = i;
        return res;
    }

    /**
     * 获取下载目录
     */
    public static String getUpdateDir() {
        String fileDirPath = "Android/data/" + ContextHolder.getContext().getPackageName();
        return Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + fileDirPath + File.separator + "online_update/";
    }
}
