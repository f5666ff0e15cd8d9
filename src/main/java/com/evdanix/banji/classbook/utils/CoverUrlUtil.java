package com.evdanix.banji.classbook.utils;

import com.evdanix.tool_core.helper.ApiUrls;

/** A book's cover or file address: a path the server gives made absolute on the picture host, encoded. */
public class CoverUrlUtil {

    public static String buildCoverUrl(String path) {
        return ApiUrls.toEncodedTuUrl(path);
    }

    public static String formatUrl(String url) {
        return ApiUrls.toEncodedTuUrl(url);
    }
}
