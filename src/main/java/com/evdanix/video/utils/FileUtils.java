package com.evdanix.video.utils;

import java.io.File;

/** The older video screens' file helpers. */
public class FileUtils {

    /** Deletes the file at path; whether it is gone. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
