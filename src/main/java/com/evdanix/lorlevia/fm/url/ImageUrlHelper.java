package com.evdanix.lorlevia.fm.url;

import com.evdanix.lorlevia.common.CommonUtils;
import com.evdanix.lorlevia.fm.http.HttpAsyncUtil;

/**
 * The older app's addresses of its pages on the server: the page of a live open class (the same address as
 * HttpAsyncUtil.getPublicVideo builds) and the page of a goods.
 */
public class ImageUrlHelper {

    private static final String LIVE_BASE = "http://api.company.example/videoLive/go/";
    private static final String GOODS_BASE = "http://api.company.example/coreApp/goodsDetail/";

    /** The page that plays the live open class with this id. */
    public static String getLiveUrl(int classId) {
        return LIVE_BASE + classId;
    }

    /** The page that shows the goods with this id. */
    public static String getGoodsDetailUrl(int goodsId) {
        return GOODS_BASE + goodsId;
    }

    /** A picture's address on the server (the default picture when there is none). */
    public static String getImageUrl(String path) {
        return CommonUtils.getImageUrl(path, "assets/defaultpic.png");
    }

    /** A lecture video's address, by its id. */
    public static String getVideoUrl(String videoId) {
        return HttpAsyncUtil.getVideoUrl(videoId);
    }
}
