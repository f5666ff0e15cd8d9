package com.evdanix.living_sdk.living.api;

/**
 * The parameters of the live lesson's questionnaire page (user, member or not, whether the
 * consult was clicked, device, sku, course, time spent band, page source and kind), as the query
 * the questionnaire's address takes.
 */
public class GetEncrypt {

    /**
     * The questionnaire's query. The service encrypts it with a key the tree does not hold; only the key is
     * missing, so the query goes as plain parameters (no key or decoder stands in for it).
     */
    public static String getLoginCertificates(int userId, int isVip, int isClick, String imei, int skuId, String courseId,
                                              int durationTime, int source, int type) {
        return "userId=" + userId + "&isVip=" + isVip + "&isClick=" + isClick + "&imei=" + (imei == null ? "" : imei)
                + "&skuId=" + skuId + "&courseId=" + courseId + "&durationTime=" + durationTime
                + "&source=" + source + "&type=" + type;
    }
}
