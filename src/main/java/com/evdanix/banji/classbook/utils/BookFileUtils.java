package com.evdanix.banji.classbook.utils;

import java.io.File;

/**
 * A downloaded book's file on disk. The cipher its files were once kept under is not in this tree:
 * a book stays as downloaded, so its encoded and its readable path are the path it was saved to.
 */
public class BookFileUtils {

    /** The path of the finished download, or "" when no file is there. */
    public static String encodeFile(String path) {
        return path != null && new File(path).exists() ? path : "";
    }

    public static String getEncodedPath(String path) {
        return path;
    }

    public static String getLocalPath(String path) {
        return path;
    }
}
