package com.evdanix.living_sdk.living.ui.record.ccrecord;

import java.io.File;

/**
 * Where a downloaded CC replay was unpacked: the folder beside the downloaded file, named after it
 * without its extension.
 */
public class DownloadUtil {

    public static String getUnzipDir(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return new File(file.getParentFile(), name).getAbsolutePath();
    }
}
