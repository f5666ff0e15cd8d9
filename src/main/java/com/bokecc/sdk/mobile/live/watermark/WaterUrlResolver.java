/*
 * Chooses the address for a document page image. The first page is used as given when the type is
 * 0; every other case builds a watermarked address through DocUtils from the stored base URL, key
 * and secret plus the viewer's id and count.
 */
package com.bokecc.sdk.mobile.live.watermark;

import com.bokecc.sdk.mobile.live.util.DocUtils;

public class WaterUrlResolver {

    private final int type;
    private final String baseUrl;
    private final String key;
    private final String secret;

    public WaterUrlResolver(int type, String baseUrl, String key, String secret) {
        this.type = type;
        this.baseUrl = baseUrl;
        this.key = key;
        this.secret = secret;
    }

    public String resolveImageUrl(int imageIndex, String imageUrl, String userId, int viewerNum) {
        String mTmpImageUrl = null;
        // With imageIndex 0 and type 0 the given imageUrl is returned; imageIndex 1, or any
        // nonzero type, goes through getLiveImageWaterUrl instead.
        if(imageIndex == 0 && type == 0) {
            mTmpImageUrl = imageUrl;
        }else {
            mTmpImageUrl = DocUtils.getLiveImageWaterUrl(imageIndex, baseUrl, key, userId, viewerNum, secret);
        }
        return mTmpImageUrl;
    }

}
