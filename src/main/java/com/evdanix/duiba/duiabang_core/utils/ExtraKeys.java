/*
 * Collects fixed string keys in two groups: private static values read through getters on the
 * singleton INSTANCE, and public constants read directly.
 */
package com.evdanix.duiba.duiabang_core.utils;

import org.jetbrains.annotations.NotNull;

public final class ExtraKeys {
    @NotNull
    private static String webViewUrlKey = "wevViewUrl";
    @NotNull
    private static String shareUrlKey = "shareUrl";
    @NotNull
    private static String sharePicUrlKey = "sharePicUrl";
    @NotNull
    private static String shareContentKey = "sharecontentevolution";
    @NotNull
    private static String isShareKey = "isShare";
    @NotNull
    private static String titleKey = "title";
    @NotNull
    private static String hasQiuzhuKey = "IsHasQiuzhu";
    @NotNull
    private static String dataTypeKey = "datatype";
    @NotNull
    private static String topicSizeKey = "TopicSize";
    /**
     * Assigned in the static block below. Because the getters read static fields rather than
     * instance state, initialization order does not affect what they return.
     */
    public static final ExtraKeys INSTANCE;

    private ExtraKeys() {
    }

    @NotNull
    public final String getDataTypeKey() {
        return dataTypeKey;
    }

    @NotNull
    public final String getIsShareKey() {
        return isShareKey;
    }

    @NotNull
    public final String getHasQiuzhuKey() {
        return hasQiuzhuKey;
    }

    @NotNull
    public final String getShareContentKey() {
        return shareContentKey;
    }

    @NotNull
    public final String getSharePicUrlKey() {
        return sharePicUrlKey;
    }

    @NotNull
    public final String getShareUrlKey() {
        return shareUrlKey;
    }

    @NotNull
    public final String getTitleKey() {
        return titleKey;
    }

    @NotNull
    public final String getTopicSizeKey() {
        return topicSizeKey;
    }

    @NotNull
    public final String getWebViewUrlKey() {
        return webViewUrlKey;
    }

    static {
        INSTANCE = new ExtraKeys();
    }


    /**
     * These are compile-time constant strings, so their values are inlined into calling code.
     * Changing one takes effect in a caller only after that caller is recompiled.
     */
    public static final String KEY_BUNDLE = "bundle";


    public static final String KEY_VIDEO_TITLE = "videoTitle";


    public static final String KEY_ZHIBO_START_TIME = "zhiBoStartTime";

    public static final String KEY_ZHIBO_END_TIME = "zhiBoEndTime";

    public static final String KEY_ZHIBO_LIVE_ID = "zhiBoLiveId";

    public static final String KEY_ZHIBO_COURSE_ID = "zhiBoCourserId";

    public static final String KEY_ZHIBO_URL_ID = "zhiBoUrlId";

    public static final String KEY_OPERATOR_COMPANY = "operatorCompany";


}
