/*
 * Sends the user to integral pages. Most methods fill a WapLoginFree with request fields, turn it
 * into a URL with NewWapLoginUrlUtil.getWapUrl and a page code, and start IntegralWebActivity with
 * that URL in the "url" extra. Five entry points first call
 * IntegralOnlineHelper.integralEntranceJumpWebChatPath with a key from "One" to "Five", and its
 * callback either opens a mini program through jumpDuiaMNPro or falls back to an in-app page. Each
 * activity start here sets FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not
 * an Activity, as with the application context used inside the callbacks.
 */
package com.evdanix.integral.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.evdanix.integral.ui.view.IntegralWebActivity;
import com.evdanix.integral.ui.view.RedEnvelopeActivity;
import com.evdanix.module_frame.integral.IntgHelper;
import com.evdanix.tool_core.helper.WechatMiniProgramLauncher;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.CommonUtils2;

import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapLoginFree;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

public class IntegralFreeLoginHelper {

    /**
     * 跳转到兑换详情
     */
    public static void jumpToIntegralExchangeDetails(Context context, String type,
                                                     String actId, String Uid, String comId,
                                                     int getType, int getTypeValue, String jumpType) {
        // Defaults showIntgCenterBtn to false.
        jumpToIntegralExchangeDetails(context, type, actId, Uid,
                                      comId, getType, getTypeValue, jumpType, false);
    }


    /**
     * 跳转到兑换详情
     */
    public static void jumpToIntegralExchangeDetails(Context context, String type,
                                                     String actId, String Uid, String comId,
                                                     int getType, int getTypeValue, String jumpType,
                                                     boolean showIntgCenterBtn) {
        //69
        WapLoginFree wapLoginFree = new WapLoginFree();
        // The WapLoginFree carries the fields that go into the URL; getType and getTypeValue
        // become strings by concatenation, so 3 becomes "3".
        wapLoginFree.setType(type);
        wapLoginFree.setActId(actId);
        wapLoginFree.setUid(Uid);
        wapLoginFree.setComId(comId);
        wapLoginFree.setGetType(getType + "");
        wapLoginFree.setGetTypeValue(getTypeValue + "");
        // The code "69" selects which page URL getWapUrl builds; the other methods pass other
        // codes.
        String integralUrl = NewWapLoginUrlUtil.getWapUrl("69", wapLoginFree);
        Intent intent = new Intent(context, IntegralWebActivity.class);
        // The same fields are also packed into "jumpBundle", this time with getType and
        // getTypeValue as ints rather than strings, and any reader finds them by these exact key
        // strings.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("actId", actId);
        bundle.putString("Uid", Uid);
        bundle.putString("comId", comId);
        bundle.putInt("getType", getType);
        bundle.putInt("getTypeValue", getTypeValue);
        bundle.putString("jumpType", jumpType);
        intent.putExtra("url", integralUrl);
        intent.putExtra("showIntgCenterBtn", showIntgCenterBtn);
        intent.putExtra("jumpBundle", bundle);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass the application context, as the callback paths
        // below do.
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    //跳转道德拼课——小程序
    public static void jumpDuiaMNPro(FragmentManager fragmentManager, String webChatUrl, String actId) {
        // A blank URL is passed on unchanged. Otherwise the share user, actId, sku, platform 1 and
        // app type are appended as a query string: "pages/a" with actId "7" becomes
        // "pages/a?shareUserId=<user>&actId=7&skuId=<sku>&platform=1&appType=<type>", and an empty
        // actId is sent as an empty value.
        if (CommonUtils2.isNotBlank(webChatUrl)) {
            webChatUrl = webChatUrl + "?shareUserId=" + UserInfoHelper.getUserId2() + "&actId=" + actId +
                    "&skuId=" + StudyDataHelper.getSkuId2(AppContext.getApplication()) + "&platform=1&appType=" + AppInfoHelper.getAppType2();
        }
        // The dialog is built on the application context, and the app id comes from the integral
        // callback registered with IntgHelper, which must be set before this runs.
        WechatMiniProgramLauncher.Companion.showOpenWechatDialog(AppContext.getApplication(), webChatUrl, "YOUR_MINI_PROGRAM_ID", IntgHelper.getInstance().getIntgCallBack().getWxAppId());
    }

    public static void jumpDuiaPKProgram(Context context2, String webChatUrl) {
        // Same pattern as jumpDuiaMNPro, but without shareUserId and actId, and the dialog uses
        // the caller's context.
        if (CommonUtils2.isNotBlank(webChatUrl)) {
            webChatUrl = webChatUrl +
                    "?skuId=" + StudyDataHelper.getSkuId2(AppContext.getApplication()) + "&platform=1&appType=" + AppInfoHelper.getAppType2();
        }
        WechatMiniProgramLauncher.Companion.showOpenWechatDialog(context2, webChatUrl, "YOUR_MINI_PROGRAM_ID", IntgHelper.getInstance().getIntgCallBack().getWxAppId());
    }


    /**
     * 跳转兑换列表
     */
    public static void jumpToIntegralExchange(Context context) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        // The sku id is turned into a string before the URL for page code "65" is built.
        wapLoginFree.setSku(StudyDataHelper.getSkuId2(context) + "");
        String wapUrl = NewWapLoginUrlUtil.getWapUrl("65", wapLoginFree);
        Intent integralExchangeIntent = new Intent(context, IntegralWebActivity.class);
        integralExchangeIntent.putExtra("url", wapUrl);
        integralExchangeIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(integralExchangeIntent);
    }

    public static void jumpToIntegralExchangeCJ(final FragmentManager fragmentManager, String Uid) {
        // finalWebChatUrl holds the Uid argument, not a URL; it is captured for the callback and
        // becomes the uid of the fallback page.
        final String finalWebChatUrl = Uid;
        // The jump happens inside the callback, so both branches start from the application
        // context; the method receives no Context of its own.
        IntegralOnlineHelper.getInstance().integralEntranceJumpWebChatPath("Two", new IntegralOnlineHelper.IntegralEntranceBack() {
            @Override
            public void ingegralEntranceBack(boolean openWebChat, String webChatUrl, String userCustomIntegralRules) {

                if (openWebChat) {

                    // Mini-program branch, where actId is sent empty.
                    jumpDuiaMNPro(fragmentManager, webChatUrl, "");

                } else {
                    WapLoginFree wapLoginFree = new WapLoginFree();
                    wapLoginFree.setUid(finalWebChatUrl);
                    // Fallback: an in-app page built from code "70" with only the uid set.
                    String integralUrl = NewWapLoginUrlUtil.getWapUrl("70", wapLoginFree);
                    //url	活动跳转路径
                    Intent intent = new Intent(AppContext.getApplication(), IntegralWebActivity.class);
                    intent.putExtra("url", integralUrl);
                    intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                    AppContext.getApplication().startActivity(intent);
                }
            }
        });

    }

    /**
     * 跳转到兑换电子书列表
     */
    public static void jumpToIntegralExchangeEbooks(Context context, String urlType) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        // urlType fills the sku field of the request, while the bundle always records "72", the
        // same code the URL is built with, whatever urlType is.
        wapLoginFree.setSku(urlType);
        String integralUrl = NewWapLoginUrlUtil.getWapUrl("72", wapLoginFree);//电子书兑换列表
        Intent intent = new Intent(context, IntegralWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("urlType", "72");
        intent.putExtra("url", integralUrl);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("jumpBundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到红包兑换列表
     */
    public static void jumpToIntegralHB(final FragmentManager fragmentManager,
                                        final boolean showIntgCenterBtn) {
        // Key "One" decides the route; unlike the other routed methods, the fallback opens
        // RedEnvelopeActivity directly with no URL and passes showIntgCenterBtn on.
        IntegralOnlineHelper.getInstance().integralEntranceJumpWebChatPath("One", new IntegralOnlineHelper.IntegralEntranceBack() {
            @Override
            public void ingegralEntranceBack(boolean openWebChat, String webChatUrl, String userCustomIntegralRules) {
                if (openWebChat) {

                    jumpDuiaMNPro(fragmentManager, webChatUrl, "");

                } else {
                    Intent integralHBIntent = new Intent(AppContext.getApplication(), RedEnvelopeActivity.class);
                    integralHBIntent.putExtra("showIntgCenterBtn", showIntgCenterBtn);
                    integralHBIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                    AppContext.getApplication().startActivity(integralHBIntent);
                }
            }
        });

    }


    /**
     * 跳转到商品兑换详情
     */
    public static void jumpToIntegralJL(final FragmentManager fragmentManager,
                                        final String type,
                                        final String actId,
                                        final String Uid, final String comId,
                                        final int getType,
                                        final int getTypeValue,
                                        final String jumpType) {
        // Key "Three": the mini program receives this actId, and the fallback opens the exchange
        // details page with showIntgCenterBtn set to false.
        IntegralOnlineHelper.getInstance().integralEntranceJumpWebChatPath("Three", new IntegralOnlineHelper.IntegralEntranceBack() {
            @Override
            public void ingegralEntranceBack(boolean openWebChat, String webChatUrl, String userCustomIntegralRules) {
                if (openWebChat) {

                    jumpDuiaMNPro(fragmentManager, webChatUrl, actId);

                } else {

                   jumpToIntegralExchangeDetails(AppContext.getApplication(),
                            type, actId, Uid, comId, getType, getTypeValue, jumpType, false);

                }
            }
        });


    }


    //团队·购优惠详情
    public static void jumpToIntegralJY(final FragmentManager fragmentManager,
                                        final String type,
                                        final String actId,
                                        final String Uid, final String comId,
                                        final int getType,
                                        final int getTypeValue,
                                        final String jumpType) {
        // Key "Four": the same routing as jumpToIntegralJL, differing only in the key the online
        // helper is asked about.
        IntegralOnlineHelper.getInstance().integralEntranceJumpWebChatPath("Four", new IntegralOnlineHelper.IntegralEntranceBack() {
            @Override
            public void ingegralEntranceBack(boolean openWebChat, String webChatUrl, String userCustomIntegralRules) {
                if (openWebChat) {

                    jumpDuiaMNPro(fragmentManager, webChatUrl, actId);

                } else {

                  jumpToIntegralExchangeDetails(AppContext.getApplication(),
                            type, actId, Uid, comId, getType, getTypeValue, jumpType, false);

                }
            }
        });


    }

    /**
     * //限时秒杀疾兔杀个详情
     */
    public static void jumpToIntegralLimitBuyDetails(final FragmentManager fragmentManager,
                                                     final String type,
                                                     final String actId,
                                                     final String Uid, final String comId,
                                                     final int getType,
                                                     final int getTypeValue,
                                                     final String jumpType,
                                                     final boolean showIntgCenterBtn) {

        // Key "Five": like jumpToIntegralJL, except that the caller's showIntgCenterBtn reaches
        // the details page instead of a fixed false.
        IntegralOnlineHelper.getInstance().integralEntranceJumpWebChatPath("Five", new IntegralOnlineHelper.IntegralEntranceBack() {
            @Override
            public void ingegralEntranceBack(boolean openWebChat, String webChatUrl, String userCustomIntegralRules) {
                if (openWebChat) {

                    jumpDuiaMNPro(fragmentManager, webChatUrl, actId);

                } else {

                    jumpToIntegralExchangeDetails(AppContext.getApplication(),
                            type, actId, Uid, comId, getType, getTypeValue, jumpType, showIntgCenterBtn);

                }
            }
        });
    }

    /**
     * 跳转到邀请好友
     */
    public static void jumpToInviteFriend(Context context) {
        // With an empty WapLoginFree, only the page code "64" and whatever getWapUrl adds by
        // itself shape the URL.
        String wapUrl = NewWapLoginUrlUtil.getWapUrl("64", new WapLoginFree());
        Intent integralInviteFriendIntent = new Intent(context, IntegralWebActivity.class);
        integralInviteFriendIntent.putExtra("url", wapUrl);
        integralInviteFriendIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(integralInviteFriendIntent);
    }

    /**
     * 跳转到我的兑换列表
     */
    public static void jumpToMyExchangeList() {
        // This URL is not built by getWapUrl: the "muc" base URL is joined to a fixed path and
        // query, so the base must end with a slash for the path to attach correctly, and os is
        // fixed at 2.
        String murl = NewWapLoginUrlUtil.getBaseUrl("muc");
        String url = murl +
                "score/voucher?appType=" + AppInfoHelper.getAppType2() + "&os=2";
        Intent integralIntent = new Intent(AppContext.getApplication(), IntegralWebActivity.class);
        integralIntent.putExtra("url", url);
        integralIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApplication().startActivity(integralIntent);
    }

    /**
     * 跳转到签到说明
     */
    public static void jumpToSignExplain(Context context) {
        // Page code "62", with no request fields set.
        String wapUrl = NewWapLoginUrlUtil.getWapUrl("62", new WapLoginFree());
        Intent integralRuleIntent = new Intent(context, IntegralWebActivity.class);
        integralRuleIntent.putExtra("url", wapUrl);
        integralRuleIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(integralRuleIntent);
    }

    /**
     * 跳转到任务说明
     */
    public static void jumpToTaskExplain(Context context) {
        // Same as jumpToSignExplain, but with page code "63".
        String wapUrl = NewWapLoginUrlUtil.getWapUrl("63", new WapLoginFree());
        Intent bradeRenIntent = new Intent(context, IntegralWebActivity.class);
        bradeRenIntent.putExtra("url", wapUrl);
        bradeRenIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(bradeRenIntent);
    }
}
