package com.evdanix.textdown.utils;

import android.text.TextUtils;

import java.io.File;

/** The downloaded courseware files: a file kept at a path, when it is there. */
public class DownloadUtils {
    private static final DownloadUtils INSTANCE = new DownloadUtils();

    public static DownloadUtils getInstance() {
        return INSTANCE;
    }

    /** The file at the path, or null when there is none. */
    public File getLocalFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        return file.isFile() ? file : null;
    }
}
