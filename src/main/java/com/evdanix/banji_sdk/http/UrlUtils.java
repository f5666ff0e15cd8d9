package com.evdanix.banji_sdk.http;

import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.utils.ImageUrlUtils;

/** Addresses of the lecture module's files. */
public class UrlUtils {

    /** A lecture's file address: a path on the file host, or a full address as it is. */
    public static String getDownloadUrl(String url) {
        return ImageUrlUtils.resolveUrl(url, ApiUrls.getTuUrl());
    }
}
