package com.evdanix.tool_core.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.evdanix.tool_core.helper.ApiUrls;

/**
 * Picture addresses: a path the server gives relative to the picture host is made absolute on it
 * (ApiUrls.getTuUrl()); an address that is already absolute is kept; both are percent-encoded
 * where they hold characters outside ASCII.
 */
public class ImageUrlUtils {

    /** The address made absolute on the base host given; "" for none. */
    public static String resolveUrl(String url, String base) {
        if (TextUtils.isEmpty(url)) return "";
        String u = url.trim();
        if (u.startsWith("http://") || u.startsWith("https://") || u.startsWith("file:")
                || u.startsWith("res:") || u.startsWith("content:")) {
            return CommonUtils2.buildEncodedUrl(u);
        }
        if (u.startsWith("//")) return CommonUtils2.buildEncodedUrl("http:" + u);
        String b = base == null ? "" : base;
        boolean slashB = b.endsWith("/"), slashU = u.startsWith("/");
        String joined = slashB && slashU ? b + u.substring(1) : (slashB || slashU ? b + u : b + "/" + u);
        return CommonUtils2.buildEncodedUrl(joined);
    }

    public static String encodeUrl(String url) {
        return resolveUrl(url, ApiUrls.getTuUrl());
    }

    public static Uri toUri(String url) {
        return Uri.parse(encodeUrl(url));
    }

    /** The last path segment of the address, without the query. */
    public static String getFileName(String url) {
        return CommonUtils2.getFileNameFromUrl(url);
    }
}
