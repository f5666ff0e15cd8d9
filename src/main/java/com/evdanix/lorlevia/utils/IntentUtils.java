package com.evdanix.lorlevia.utils;

import android.content.Context;

import com.evdanix.notice.model.JpushMessageEntity;

import duia.lorlevia.core.waplogin.WapLoginFree;

/**
 * Where the shell's screens, receivers and pop-ups jump to: the shop's goods pages, the user's orders, coupons,
 * partner and black-card pages (the web pages of the core's wap helper, logged in for the user), the app
 * market, and what a push message opens. The scene names the place the jump comes from.
 */
public class IntentUtils {

    /** Opens what a push message leads to; false when it leads nowhere. */
    public static boolean JpushJump(Context context, JpushMessageEntity message) {
        return message != null && duia.lorlevia.core.waplogin.IntentUtils.JpushJump(context, message);
    }

    public static void jumpToWapGoodsDetail(Context context, String comId, String scene) {
        duia.lorlevia.core.waplogin.IntentUtils.jumpToWapGoodsDetail(context, comId);
    }

    /** As jumpToWapGoodsDetail; isGoMain returns to the main screen when the page closes. */
    public static void jumpToWapGoodsDetail(Context context, String comId, boolean isGoMain, String scene) {
        duia.lorlevia.core.waplogin.IntentUtils.jumpToWapGoodsDetail(context, comId, isGoMain);
    }

    public static void jumpToWapGoodsList(Context context, String sku, String scene) {
        duia.lorlevia.core.waplogin.IntentUtils.jumpToWapGoodsList(context, sku);
    }

    public static void jumpToWapGoodsList(Context context, String sku, boolean isGoMain, String scene) {
        duia.lorlevia.core.waplogin.IntentUtils.jumpToWapGoodsList(context, sku, isGoMain);
    }

    public static void startMarket(Context context, String packageName) {
        duia.lorlevia.core.waplogin.IntentUtils.startMarket(context, packageName);
    }

    public static void jumpToOrderList(Context context) {
        duia.lorlevia.core.waplogin.IntentUtils.jumpToOrderList(context);
    }

    /** The user's coupons (wap page 47). */
    public static void jumpToCouponList(Context context) {
        duia.lorlevia.core.waplogin.IntentUtils.jumpToWap(context, "47", new WapLoginFree());
    }

    /** The partner program (wap page 53). */
    public static void jumpDuiaPartner(Context context) {
        duia.lorlevia.core.waplogin.IntentUtils.jumpToWap(context, "53", new WapLoginFree());
    }

    /** The partner's invitations (wap page 54). */
    public static void jumpPartnerInvitation(Context context) {
        duia.lorlevia.core.waplogin.IntentUtils.jumpToWap(context, "54", new WapLoginFree());
    }

    /** The black (member) card (wap page 56). */
    public static void jumpBlackCard(Context context) {
        duia.lorlevia.core.waplogin.IntentUtils.jumpToWap(context, "56", new WapLoginFree());
    }

    /** The address of a job's page. */
    public static String jumpToJobDetail(String said) {
        return duia.lorlevia.core.waplogin.IntentUtils.jumpToJobDetail(said);
    }

    /** The address of a company's page. */
    public static String jumpToFirmDetail(String cid) {
        return duia.lorlevia.core.waplogin.IntentUtils.jumpToFirmDetail(cid);
    }

    /** The address of an activity's parcel tracking page. */
    public static String goLogisticDetail(String activityId) {
        return duia.lorlevia.core.waplogin.IntentUtils.goLogisticDetail(activityId);
    }
}
