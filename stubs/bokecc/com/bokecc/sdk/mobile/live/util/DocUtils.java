// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the URL of a document page image
// with the viewer's watermark: the page's base URL with the page, key, viewer and viewer count as
// query parameters (the secret stays on this side).
package com.bokecc.sdk.mobile.live.util;

import android.net.Uri;

public final class DocUtils {
    private DocUtils() {
    }

    public static String getLiveImageWaterUrl(int imageIndex, String baseUrl, String key, String userId, int viewerNum, String secret) {
        if (baseUrl == null) {
            return null;
        }
        return Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("page", String.valueOf(imageIndex))
                .appendQueryParameter("key", key)
                .appendQueryParameter("userId", userId)
                .appendQueryParameter("viewerNum", String.valueOf(viewerNum))
                .build().toString();
    }
}
