package com.evdanix.lorlevia.utils;

import android.content.Context;
import android.content.Intent;

import app.facade.UserInfoHelper;
import duia.lorlevia.core.waplogin.Encrypt;
import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapLoginFree;
import pay.webview.PayWebActivity;

/**
 * Where the shell's screens, receivers and pop-ups jump to: the shop's goods pages, the user's orders, coupons,
 * partner and black-card pages (the shop's login-free web pages of pay.freelogin, opened in PayWebActivity), and
 * the addresses of job, company and parcel pages. The scene names the place the jump comes from; isGoMain returns
 * to the main screen when the page closes.
 */
public class IntentUtils {

    public static void jumpToWapGoodsDetail(Context context, String comId, String scene) {
        jumpToWapGoodsDetail(context, comId, false, scene);
    }

    public static void jumpToWapGoodsDetail(Context context, String comId, boolean isGoMain, String scene) {
        WapLoginFree free = new WapLoginFree();
        free.setComId(comId);
        jumpToWap(context, "2", free, isGoMain, scene);
    }

    public static void jumpToWapGoodsList(Context context, String sku, String scene) {
        jumpToWapGoodsList(context, sku, false, scene);
    }

    public static void jumpToWapGoodsList(Context context, String sku, boolean isGoMain, String scene) {
        WapLoginFree free = new WapLoginFree();
        free.setSkuId(sku);
        jumpToWap(context, "1", free, isGoMain, scene);
    }

    /** The user's orders (page 4, all states). */
    public static void jumpToOrderList(Context context) {
        WapLoginFree free = new WapLoginFree();
        free.setStatus("0");
        jumpToWap(context, "4", free, false, "my_index");
    }

    /** The user's coupons (page 47). */
    public static void jumpToCouponList(Context context) {
        jumpToWap(context, "47", new WapLoginFree(), false, "my_index");
    }

    /** The partner program (page 53). */
    public static void jumpDuiaPartner(Context context) {
        jumpToWap(context, "53", new WapLoginFree(), false, "my_index");
    }

    /** The partner's invitations (page 54). */
    public static void jumpPartnerInvitation(Context context) {
        jumpToWap(context, "54", new WapLoginFree(), false, "my_index");
    }

    /** The black (member) card (page 56). */
    public static void jumpBlackCard(Context context) {
        jumpToWap(context, "56", new WapLoginFree(), false, "my_index");
    }

    /** The address of a job's page (page 35). */
    public static String jumpToJobDetail(String said) {
        WapLoginFree free = new WapLoginFree();
        free.setSaId(said);
        return NewWapLoginUrlUtil.getWapUrl("35", free);
    }

    /** The address of a company's page (page 34). */
    public static String jumpToFirmDetail(String cid) {
        WapLoginFree free = new WapLoginFree();
        free.setCid(cid);
        return NewWapLoginUrlUtil.getWapUrl("34", free);
    }

    /** The parcel tracking page of an activity's study card: the activity and user, DES-sealed, on the user site. */
    public static String goLogisticDetail(String activityId) {
        String courier = "{\"activityId\":\"" + activityId + "\",\"userId\":\"" + UserInfoHelper.getUserId2() + "\"}";
        return NewWapLoginUrlUtil.getBaseUrl("muc") + "activity/logistics?courier="
                + Encrypt.encryptBasedDes(courier, "YOUR_DES_KEY");
    }

    private static void jumpToWap(Context context, String urlType, WapLoginFree free, boolean isGoMain, String scene) {
        free.setScene(scene);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", NewWapLoginUrlUtil.getWapUrl(urlType, free));
        intent.putExtra("urlType", urlType);
        intent.putExtra("scene", scene);
        intent.putExtra("goMain", isGoMain);
        context.startActivity(intent);
    }
}
