package com.evdanix.down.util;

import com.evdanix.tool_core.helper.ApiUrls;

/** The download module's picture addresses: a picture path the server gives, as its address on the picture host. */
public class PictureUrls {

    public static String formatUrl(String path) {
        return ApiUrls.toEncodedTuUrl(path);
    }
}
