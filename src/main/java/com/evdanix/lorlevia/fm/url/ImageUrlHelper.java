package com.evdanix.lorlevia.fm.url;

/**
 * The older app's addresses of its pages on the server: the page of a live open class (the same address as
 * HttpAsyncUtil.getPublicVideo builds).
 */
public class ImageUrlHelper {

    private static final String LIVE_BASE = "http://api.company.example/videoLive/go/";

    /** The page that plays the live open class with this id. */
    public static String getLiveUrl(int classId) {
        return LIVE_BASE + classId;
    }
}
