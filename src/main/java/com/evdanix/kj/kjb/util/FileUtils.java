package com.evdanix.kj.kjb.util;

import duia.lorlevia.core.utils.ImageUrlUtils;

/** The old forum's helpers for texts and the addresses of pictures. */
public final class FileUtils {
    private FileUtils() {
    }

    /** True for null, "" and text of spaces only. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** The full address of a picture of the server's path; a path with no picture gives the default (defaultUrl). */
    public static String getImageUrl(String path, String defaultUrl) {
        return isEmpty(path) ? defaultUrl : ImageUrlUtils.getImageUrl(path);
    }
}
