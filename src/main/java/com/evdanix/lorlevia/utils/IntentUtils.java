package com.evdanix.lorlevia.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.notice.model.JpushMessageEntity;
import com.evdanix.tool_core.helper.ApiUrls;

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

    /**
     * Opens what a pushed notice points at, by its kind: 1 the notice's page (with the consultation button for a
     * user who is no VIP of the current exam), 2 the page address it holds, 3 the goods it names, 4 the goods of
     * its exam (or the current one). Answers whether the kind has a page; the caller opens the main screen if not.
     */
    public static boolean JpushJump(Context context, JpushMessageEntity message) {
        SingleSkuEntity sku = SkuHelper.getInstance().getCurrentOrDefSku();
        switch (message.getType()) {
            case 1:
                Intent page = new Intent(context, NormalWebViewActivity.class);
                page.putExtra("url", ApiUrls.getApi() + "appJpushMessage/view/?id=" + message.getId() + "&from=app");
                page.putExtra("title", message.getTitle());
                page.putExtra("sharePicUrl", message.getImage());
                page.putExtra("isShowZX", sku == null || !UserInfoHelper.isSkuVip2(sku.getSkuId()));
                page.putExtra("isShare", true);
                page.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(page);
                return true;
            case 2:
                Intent other = new Intent(context, NormalWebViewActivity.class);
                other.putExtra("url", message.getTypeContent());
                other.putExtra("sharePicUrl", message.getImage());
                other.putExtra("isShare", true);
                other.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(other);
                return true;
            case 3:
                String tid = message.getTypeContent();
                if (!TextUtils.isEmpty(tid) && !tid.equals("0")) {
                    jumpToWapGoodsDetail(context, tid, "notice");
                }
                return true;
            case 4:
                if (message.getSku() != 0 || sku != null) {
                    jumpToWapGoodsList(context, String.valueOf(message.getSku() != 0 ? message.getSku() : sku.getSkuId()), "notice");
                }
                return true;
            default:
                return false;
        }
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
