package com.evdanix.living_sdk.living.api;

/**
 * The parameters of the live lesson's questionnaire page (user, member or not, whether the
 * consult was clicked, device, sku, course, time spent band, page source and kind), as the query
 * the questionnaire's address takes. The service's encryption of this query uses a key the tree
 * does not hold, so the query goes as plain parameters.
 */
public class GetEncrypt {

    public static String getLoginCertificates(int userId, int isVip, int isClick, String imei, int skuId, String courseId,
                                              int durationTime, int source, int type) {
        return "userId=" + userId + "&isVip=" + isVip + "&isClick=" + isClick + "&imei=" + (imei == null ? "" : imei)
                + "&skuId=" + skuId + "&courseId=" + courseId + "&durationTime=" + durationTime
                + "&source=" + source + "&type=" + type;
    }
}
