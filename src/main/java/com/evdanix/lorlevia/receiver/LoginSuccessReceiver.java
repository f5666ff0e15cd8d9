/*
 * Handles the login-success broadcast by syncing login state and then sending the user on to a
 * destination. It syncs token cookies, schedules a course-record sync, and copies routing keys
 * from the intent's scheme bundle into fields. It then picks one destination in priority order:
 * teacher service, job detail, promotion, recruit resume, partner pages, or live-module and task
 * routing, with book or goods pages when a commodity id is present. Finally a wap-login request
 * may open the book shop, and a sticky login-success event is posted.
 */
package com.evdanix.lorlevia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.utils.IntentUtils;
import com.evdanix.lorlevia.utils.LoginInOutHelper;
import com.evdanix.lorlevia.utils.NormalWebViewActivity;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.lorlevia.utils.TitleRightUtil;
import com.evdanix.library.duia_utils.AppUtils2;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.module_frame.living.APPReflect;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.core.helper.LoginIntentHelper;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserVipEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import duia.lorlevia.login.ui.userlogin.login.event.LoginSuccessEvent;

import app.facade.UserInfoHelper;

import pay.freelogin.WapJumpUtils;
import pay.utils.WebCookieHelper;

public class LoginSuccessReceiver extends BroadcastReceiver {
    /**
     * Routing values from the scheme bundle. They are overwritten only when an intent carries that
     * bundle; otherwise they keep what this instance held before, which is null on a fresh
     * instance.
     */
    private String task;
    private String commodityId;
    private String taskData;
    private String chooseWay;
    private String promotionId,groupId;

    /**
     * Picks the first VIP sku that the sku list still knows and that is not deleted, else the
     * first sku overall, and makes it the selected sku. For example, VIP skus 3 and 7 with 3
     * deleted selects 7, while a missing VIP entity or an empty list selects the first sku.
     */
    public void chooseUsableSku() {
        long skuId = 0;
        List<UserVipEntity.SkuIdsBean> skuIdslist = new ArrayList<UserVipEntity.SkuIdsBean>();
        if (LoginUserInfoHelper.getInstance().getUserInfo().getUserVipEntity() != null) {
            skuIdslist = LoginUserInfoHelper.getInstance().getUserInfo().getUserVipEntity().getSkuIds();
        }
        //首先匹配vip出来的sku中有没有可用的
        if (CommonUtils2.isNotEmpty(skuIdslist)) {
            for (UserVipEntity.SkuIdsBean skuidentity : skuIdslist) {
                SingleSkuEntity sku = SkuHelper.findSku(skuidentity.getSkuId());
                if (sku != null && !sku.getIsDel()) {
                    skuId = sku.getSkuId();
                    break;
                }
            }
            //vip的sku都不可用时选择全部sku中的第一个
            if (skuId == 0) {
                skuId = SkuHelper.getInstance().getFirstSkuId();
            }
        } else {//vip的sku列表为空时选择所有sku的第一个
            skuId = SkuHelper.getInstance().getFirstSkuId();
        }

        //设置选中的sku
        SkuHelper.getInstance().setSelectSingleSku(skuId);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        //登陆时同步cookie
        WebCookieHelper.syncTokenCookies();
        // The course-record sync runs four seconds later; the disposable callback keeps nothing,
        // so the delay cannot be cancelled from here.
        BindingClickHelper.subscribeDelay(TimeUnit.SECONDS, 4L, new BindingClickHelper.DisposableCallback() {
            @Override
            public void getDisposable(io.reactivex.disposables.Disposable disposable) {

            }
        }, new Callbacks.DelayListener() {
            @Override
            public void onDelay(Long aLong) {
                TormeVelFrameHelper.syncCourseRecord();
            }
        });
        // Any exception during routing is printed and ends handling, which also skips the
        // wap-login step and the sticky event.
        try {
            if (intent.getBundleExtra("scheme") != null) {
                task = intent.getBundleExtra("scheme").getString("task");
                commodityId = intent.getBundleExtra("scheme").getString("commodityid");
                taskData = intent.getBundleExtra("scheme").getString("taskdata");
                chooseWay = intent.getBundleExtra("scheme").getString("chooseway");
                promotionId = intent.getBundleExtra("scheme").getString("promotionId");
                groupId = intent.getBundleExtra("scheme").getString("groupId");
            }
            // loignIn runs only when the user is actually logged in; the routing below runs either
            // way.
            if (UserInfoHelper.isLogin2()) {
                LoginInOutHelper.loignIn();
            }
            // A teacher request opens the service and returns at once, so neither the wap-login
            // handling nor the login-success event happens for it.
            if (!TextUtils.isEmpty(intent.getStringExtra("START_TEACHER"))) {
                TormeVelFrameHelper.serviceByNet(context, 15855873, -1L, null, null);
                return;
            } else if (!TextUtils.isEmpty(LoginIntentHelper.getInstance().getBundle().getString("sid", ""))) {
                Intent jumpIntent = SchemeHelper.createSchemeIntent(
                        61586
                        , null);
                jumpIntent.putExtra("url", IntentUtils.jumpToJobDetail(LoginIntentHelper.getInstance().getBundle().getString("sid")));
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Started from the application context with the new-task flag, and only when
                // something resolves the intent.
                if (jumpIntent.resolveActivity(AppContext.getApplication().getPackageManager()) != null) {
                    AppContext.getApplication().startActivity(jumpIntent);
                }
            } else if (TextUtils.isEmpty(commodityId)) {
                if (CommonUtils2.isNotBlank(promotionId)) {
                    WapJumpUtils.jumpToAssemble(AppContext.getApplication(),promotionId,groupId);
                } else if (!TextUtils.isEmpty(LoginIntentHelper.getInstance().getBundle().getString("resume_from_recruit", ""))) {
                    SchemeHelper.startScheme(61589, null);
                } else if (!TextUtils.isEmpty(LoginIntentHelper.getInstance().getBundle().getString("from_location", ""))) {
                    // Copartner always opens the partner page. A partner invitation opens the
                    // invitation page only when logged in, and the partner page otherwise. Other
                    // from_location values open nothing.
                    if (LoginIntentHelper.getInstance().getBundle().getString("from_location").equals("from_copartner")) {
                        IntentUtils.jumpDuiaPartner(context);
                    } else if (LoginIntentHelper.getInstance().getBundle().getString("from_location").equals("from_partner_invitation")) {
                        if (UserInfoHelper.isLogin2()) {
                            IntentUtils.jumpPartnerInvitation(context);
                        } else {
                            IntentUtils.jumpDuiaPartner(context);
                        }
                    }
                } else if (UserInfoHelper.isLogin2()) {
                    // The live module is told about the login with the VIP state of the current
                    // sku (false when there is none), the user id narrowed to int, the name and
                    // the picture.
                    APPReflect.livingLoginReceiver(intent, SkuHelper.getInstance().getCurrentOrDefSku() != null ? UserInfoHelper.isSkuVip2(SkuHelper.getInstance().getCurrentOrDefSku().getSkuId().longValue()) : false, (int) UserInfoHelper.getUserId2(), UserInfoHelper.getUserName2(), UserInfoHelper.getUserPic2());
                    // A non-empty DUIA_AUTH_LOGIN entry returns here, skipping task routing, the
                    // wap-login step and the sticky event.
                    if (LoginIntentHelper.getInstance().getBundle() != null&&!TextUtils.isEmpty(LoginIntentHelper.getInstance().getBundle().getString("DUIA_AUTH_LOGIN"))){
                        return;
                    }
                    if ( CommonUtils2.isNotBlank(task)) {
                        if (task.equals("scheme")) {
                            if (CommonUtils2.isNotBlank(taskData)) {
                                Bundle b = null;
                                // For vip_login, a VIP user with no current sku first gets a
                                // usable sku chosen and the class index requested; in every other
                                // case the scheme opens with a null bundle.
                                if (taskData.equals("vip_login")) {
                                    if (SkuHelper.getInstance().getCurrentOrDefSku()==null && TitleRightUtil.isVip()){
                                        chooseUsableSku();
                                        b=new Bundle();b.putString("index","class");
                                    }
                                    SchemeHelper.startScheme(61593, b);
                                } else if (taskData.equals("duia_integral")) {
                                    IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(false);
                                } else if (taskData.equals("duia_luckdraw")) {
                                    IntegralAExportHelper.getInstance().jumpToIntegralExchangeCJ(context, "" + UserInfoHelper.getUserId2());
                                } else if (taskData.equals("duia_cash")) {
                                    IntegralAExportHelper.getInstance().jumpToRedEnvelopeActivity(false);
                                } else if (taskData.equals("commodity")) {
                                    if (!TextUtils.isEmpty(commodityId)) {
                                        IntentUtils.jumpToWapGoodsDetail(AppContext.getApplication(), commodityId, "goods_list");
                                    }
                                } else if (SkuHelper.getInstance().getCurrentOrDefSku() == null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("task", "home");
                                    bundle.putString("chooseway", "must");
                                    SchemeHelper.startScheme(61592, bundle);
                                }else {
                                    SchemeHelper.startScheme(
                                            61593
                                            , b);
                                }
                            }
                        } else if (task.equals("webview")) {
                            // The web task reads its url and share image straight from the
                            // intent's scheme bundle, not from the fields, and opens a shareable
                            // page with share type 6 that does not return to main.
                            Intent intent1 = new Intent(context, NormalWebViewActivity.class);
                            String taskUrl = intent.getBundleExtra("scheme").getString("taskurl");
                            String taskImage = intent.getBundleExtra("scheme").getString("taskimage");
                            intent1.putExtra("url", taskUrl);
                            intent1.putExtra("sharePicUrl", taskImage);
                            intent1.putExtra("isShare", true);
                            intent1.putExtra("ShareType", 6);
                            intent1.putExtra("goMain", false);
                            // If the page is already in the task, clear-top closes the activities
                            // above it rather than stacking a new copy.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent1);
                        }
                    }
                }
            } else {
                // A commodity id leads to book or goods pages. The three flags default to false
                // when missing, and the detail flag is read under the key isBoookDetail exactly as
                // spelled.
                boolean isBookPay = intent.getBundleExtra("scheme").getBoolean("isBookPay");
                boolean isBookShop = intent.getBundleExtra("scheme").getBoolean("isBookShop");
                boolean isBookDetail = intent.getBundleExtra("scheme").getBoolean("isBoookDetail");

                if (isBookPay) {
                    String age = "";
                    // A failing device id lookup is swallowed, and an empty string is passed on.
                    try {
                        age = AppUtils2.getDeviceId(context);
                    } catch (Exception e) {
                    }
                    // The user id is narrowed to int; the book-pay and book-detail cases call the
                    // same jump with the same arguments.
                    WapJumpUtils.jumpToBookDetail(context, new Long(UserInfoHelper.getUserId2()).intValue(), UserInfoHelper.getPassWord2(),
                            SharedPrefsHelper.getExemptToken(), age, commodityId);
                }
                else if(isBookDetail){
                    String age = "";
                    try {
                        age = AppUtils2.getDeviceId(context);
                    } catch (Exception e) {
                    }
                    WapJumpUtils.jumpToBookDetail(context, new Long(UserInfoHelper.getUserId2()).intValue(), UserInfoHelper.getPassWord2(),
                            SharedPrefsHelper.getExemptToken(), age, commodityId);
                }
                else {
                        // The goods page takes its commodity id from the login intent bundle, not
                        // from the commodityId field.
                        IntentUtils.jumpToWapGoodsDetail(AppContext.getApplication(),LoginIntentHelper.getInstance().getBundle().getString("commodityid"),"goods_list");

                }
            }
            // Errors in this step are caught here, but one thrown before the post still skips the
            // login-success event.
            try {
                if (intent.getBundleExtra("scheme") != null && intent.getBundleExtra("scheme").getBoolean("wapLogin")) {
                    Log.d("登录成功",intent.getBundleExtra("scheme").toString());
                    String flashSaleExtra = intent.getBundleExtra("scheme").getString("flashSaleId");
                    // A null or empty flash sale id becomes 0.
                    String flashSaleId = flashSaleExtra == null || TextUtils.isEmpty(flashSaleExtra) ? "0" : flashSaleExtra;
                    // tabType falls back to 0 and bookShop to -1 when absent.
                    int tabType = intent.getBundleExtra("scheme").getInt("tabType");
                    String skuId = intent.getBundleExtra("scheme").getString("skuId");
                    String urlType = intent.getBundleExtra("scheme").getString("urlType");
                    int bookShop = intent.getBundleExtra("scheme").getInt("bookShop", -1);
                    String loginToken = UserInfoHelper.getLoginToken2();
                    // Without a stored token, one is fetched first and the shop opens only on
                    // success; the failure callback does nothing, so no page opens in that case.
                    if (loginToken == null || TextUtils.isEmpty(loginToken)) {//没有token时先获取
                        LoginUserInfoHelper.handleLoginToken(new LoginUserInfoHelper.SuccessLoginTokenCallback() {
                            @Override
                            public void faileLoginTokenCallback(int code) {

                            }

                            @Override
                            public void okLoginTokenCallback() {
                                WapJumpUtils.jumpToBookShop(context, skuId, "other", urlType,
                                        flashSaleId, tabType, bookShop);
                            }
                        });
                    } else {//直接传之前保存的
                        WapJumpUtils.jumpToBookShop(context, skuId, "other", urlType,
                                flashSaleId, tabType, bookShop);
                    }
                }
                // Posted sticky so that subscribers registering after this broadcast still get the
                // latest login event.
                EventBusHelper.postSticky(new LoginSuccessEvent());
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
