/*
 * Implements the pay module's CallBack by mapping each request from the shop's web pages onto an
 * app service, and it keeps no instance state. Navigation goes through SchemeHelper page codes,
 * and chat goes through ChatHelper with the current sku from SkuHelper. Shop pages open through
 * IntentUtils, NewWapLoginUrlUtil or PayWebActivity. A pay result is not handled here: it is
 * turned into a shop URL by orderPage and posted as a FinishPayWebEvent, so the subscribed pay
 * page can load it. Login-free links are built from WapLoginFree objects with a URL type code and,
 * for orders, the order id.
 */
package com.evdanix.lorlevia.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.lorlevia.api.ReuseCoreApi;
import com.evdanix.lorlevia.utils.ChatHelper;
import com.evdanix.lorlevia.utils.IntentUtils;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.lorlevia.utils.XNHelper;
import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.TopActivityHolder;
import com.evdanix.tool_core.helper.WechatMiniProgramLauncher;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.umeng.analytics.MobclickAgent;

import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import duia.lorlevia.login.core.helper.UpdateUserState;
import pay.clientZfb.paypost.creater.CallBack;
import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapLoginFree;
import pay.freelogin.WapLoginFreeUser;
import pay.webview.FinishPayWebEvent;
import pay.webview.PayWebActivity;

/**
 * The app's side of the pay module (handed to PayCreater at the SDK set-up): the shop pages get the
 * user's login token as a cookie, offer the chat robot when the current exam's consultation is the
 * robot, and carry the signed-in user in their login-free links; their jumps go to the app's
 * sign-in (scheme login), main screen tabs, consult, robot chat, goods pages, integral center and
 * question bank; a pay result shows the order's page in the goods page that asked for it.
 */
public class AppPayCallBack implements CallBack {

    /** SchemeHelper's page codes: the sign-in screen and the main screen. */
    private static final int SCHEME_LOGIN = 61591;
    private static final int SCHEME_MAIN = 61593;

    @Override
    public boolean openCookie() {
        return true;
    }

    @Override
    public String getToken() {
        return UserInfoHelper.getLoginToken2();
    }

    @Override
    public boolean showRobot() {
        // Only a return value of exactly 2 from whichZXBySku turns the robot on; any other value
        // for the sku hides it.
        return ChatHelper.Companion.whichZXBySku(SkuHelper.getInstance().getCurrentOrDefSku()) == 2;
    }

    @Override
    public WapLoginFreeUser getWapUserInfo() {
        // A signed-out user is sent with user id 0, while the device id and the stored login token
        // are passed in either case.
        return new WapLoginFreeUser(UserInfoHelper.isLogin2() ? UserInfoHelper.getUserId2() : 0,
                AppInfoHelper.getDeviceId2(), UserInfoHelper.getLoginToken2());
    }

    @Override
    public void login(Bundle bundle) {
        // The page's bundle goes to the sign-in scheme unchanged, whereas jumpToLogin below builds
        // its own bundle with fixed keys.
        SchemeHelper.startScheme(SCHEME_LOGIN, bundle);
    }

    @Override
    public void jumpToLogin(Activity activity, String scene) {
        // The sign-in screen receives type and task as fixed values and scene as given, so a null
        // scene is stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("type", "lorlevia");
        bundle.putString("task", "finish");
        bundle.putString("scene", scene);
        SchemeHelper.startScheme(SCHEME_LOGIN, bundle);
    }

    @Override
    public void onClickGoodsDetailBuyBtn() {
        MobclickAgent.onEvent(AppContext.getApplication(), "goods_detail_buy");
    }

    @Override
    public void onClickBookGoodsConfirmPayBtn() {
        MobclickAgent.onEvent(AppContext.getApplication(), "book_goods_confirm_pay");
    }

    @Override
    public void jumpToClass(Bundle bundle) {
        // A null bundle is replaced with a new one. Otherwise the caller's own bundle is modified,
        // and any earlier "index" value in it is overwritten.
        Bundle scheme = bundle == null ? new Bundle() : bundle;
        scheme.putString("index", "class");
        SchemeHelper.startScheme(SCHEME_MAIN, scheme);
    }

    @Override
    public void jumpToClassList(int function) {
        jumpToClass(null);
    }

    @Override
    public void SJJ_showDialog(Context context, String site, int type) {
        // The source tag is "goods_detail_" followed by the site; for example, site "top" gives
        // "goods_detail_top", and a null site gives "goods_detail_null" through string
        // concatenation.
        XNHelper.startXNNoVip(context, SkuHelper.getInstance().getCurrentOrDefSku(), "goods_detail_" + site, "goods_detail");
    }

    @Override
    public void jumpToChatRobot(int function, String data) {
        ChatHelper.Companion.startRobotChat(AppContext.getApplication(), ChatHelper.GOODS_DETAIL_CONSULT, String.valueOf(function),
                data);
    }

    @Override
    public void jumpToZhichi(Bundle bundle) {
        // The bundle must not be null, and a missing key reaches the chat as null.
        ChatHelper.Companion.startRobotChat(AppContext.getApplication(), ChatHelper.GOODS_DETAIL_CONSULT,
                bundle.getString("serviceKey"), bundle.getString("classId"));
    }

    /** The page sends {"type": page code of SchemeHelper, ...}; the rest goes along as the scheme bundle. */
    @Override
    public void jumpToByType(int function, String data) {
        // Malformed text makes fastjson throw. A null result or a missing "type" ends the call
        // without a jump.
        JSONObject json = JSON.parseObject(data);
        if (json == null || json.getInteger("type") == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Every key, including "type" itself, is copied as a string; for example,
        // {"type":61593,"index":"class"} gives a bundle with type "61593" and index "class" and
        // starts page 61593.
        for (String key : json.keySet()) {
            bundle.putString(key, json.getString(key));
        }
        SchemeHelper.startScheme(json.getInteger("type"), bundle);
    }

    @Override
    public void jumpToWxMiniProject(final String path) {
        // The mini program id is fetched first, and the dialog opens only in onSuccess. Errors and
        // exception models end silently, so the user sees nothing on failure.
        ReuseCoreApi.getMiniProgramOriginalId(new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String originalId) {
                WechatMiniProgramLauncher.Companion.showOpenWechatDialog(AppContext.getApplication(), path, originalId,
                        "YOUR_WECHAT_APP_ID");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel model) {
            }
        });
    }

    @Override
    public void showMiniProjectDialogAfterPay() {
        jumpToWxMiniProject("");
    }

    @Override
    public void operate(Bundle bundle) {
        // The bundle must not be null, and only otherType "baoxian" leads anywhere; any other
        // value does nothing.
        if ("baoxian".equals(bundle.getString("otherType"))) {
            jumpToClass(null);
        }
    }

    @Override
    public void operateBookSuccess(Bundle bundle) {
        // Book purchase success leads to the book order list built in jsToBookOrderList.
        jsToBookOrderList(TopActivityHolder.getInstance().getTopActivity());
    }

    @Override
    public void jumpToInsurance(String url) {
        openPage("12", url);
    }

    @Override
    public void jumpToPingjia(String url) {
        openPage("17", url);
    }

    @Override
    public void jumpToGoodsDetail(Bundle bundle) {
        // The goods id is read from the "comId" key and tagged with the source "goods_list", while
        // the JavaScript variant below tags it "goods_detail".
        IntentUtils.jumpToWapGoodsDetail(AppContext.getApplication(), bundle.getString("comId"), "goods_list");
    }

    @Override
    public void js_jumpToGoodsDetail(String goodsId) {
        IntentUtils.jumpToWapGoodsDetail(AppContext.getApplication(), goodsId, "goods_detail");
    }

    @Override
    public void js_jumpToGoodsList(String scene) {
        // The stored sku is passed as its full decimal text here, with no narrowing cast.
        IntentUtils.jumpToWapGoodsList(AppContext.getApplication(),
                String.valueOf(StudyDataHelper.getSkuId2(AppContext.getApplication())), scene);
    }

    /** The page's course type is kept by the bridge (PayCreater.isSpecial); the app shows nothing of it. */
    @Override
    public void notifyClassCourseType(String classCourseType, String buyStatus, int courseType) {
    }

    @Override
    public void jumpToIntegralCenter(Activity activity) {
        IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(false);
    }

    @Override
    public void jsToDayPractice(Activity activity) {
        QbankTransferHelper.toHomePage();
    }

    @Override
    public void jsToBookOrderList(Activity activity) {
        WapLoginFree free = new WapLoginFree();
        // A login-free link of URL type "46" with no order fields, opened with the source
        // "my_index".
        free.setUrlType("46");
        NewWapLoginUrlUtil.jumpToWebView(AppContext.getApplication(), free, "my_index");
    }

    @Override
    public void updateUserState() {
        UpdateUserState.getUserVip();
    }

    @Override
    public void paySuccess(String orderId) {
        // The built URL travels inside the event through EventBusHelper, so the pay page that
        // subscribes to FinishPayWebEvent decides what to do with it.
        EventBusHelper.post(new FinishPayWebEvent(orderPage("4", orderId)));
    }

    @Override
    public void payFail(String orderId) {
        EventBusHelper.post(new FinishPayWebEvent(orderPage("4", orderId)));
    }

    @Override
    public void payBookSuccess(String orderId) {
        EventBusHelper.post(new FinishPayWebEvent(orderPage("44", orderId)));
    }

    @Override
    public void payBookFail(String orderId) {
        EventBusHelper.post(new FinishPayWebEvent(orderPage("45", orderId)));
    }

    /** The shop's page of this type for an order (order list, book pay success or failure). */
    private static String orderPage(String urlType, String orderId) {
        // The same order id fills both the order id and the pay number of the login-free
        // parameters before the URL is built for the given type.
        WapLoginFree free = new WapLoginFree();
        free.setOrderId(orderId);
        free.setPayNum(orderId);
        return NewWapLoginUrlUtil.getWapUrl(urlType, free);
    }

    private static void openPage(String urlType, String url) {
        // The activity is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK; without the flag the start would throw.
        Intent intent = new Intent(AppContext.getApplication(), PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", urlType);
        intent.putExtra("url", url);
        AppContext.getApplication().startActivity(intent);
    }
}
