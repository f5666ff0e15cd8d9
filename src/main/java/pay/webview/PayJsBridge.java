/*
 * Lets JavaScript in a WebView hosted by an Activity drive native screens, sharing, login and
 * payment. A page can call interactiveFun with a JSON envelope holding an integer "type" and a
 * "data" payload, which handleJs dispatches by number; other methods are called by the page
 * directly. Almost every action is handed to the callback held by the PayCreater singleton, which
 * also supplies the channel, app type, environment, scene and flags shared across calls. Several
 * branches finish the held Activity before or after delegating, and many web jumps start
 * PayWebActivity only when the callback reports a non-empty device id.
 */
package pay.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;

import pay.clientZfb.paypost.PayPresenter;
import pay.clientZfb.paypost.creater.Cet4Callback;
import pay.clientZfb.paypost.creater.DuiaCallBack;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;
import pay.freelogin.StatisticInfo;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.utils.PackageUtils;
import pay.utils.ToastUtils2;
import app.facade.AppInfoHelper;
import com.evdanix.lorlevia.utils.NormalWebViewActivity;

/**
 *
 * 关于支付的交互
 */
public class PayJsBridge {

    /**
     * Set only by the two-argument constructor; handleJs needs it only in case 6, for shares that
     * carry a non-zero shareComId.
     */
    private PayPresenter payPresenter;


    /**
     * Activity used to start intents, show toasts and finish pages; case 14 and editStatus treat
     * it as a PayWebActivity.
     */
    public Activity context;

    public PayJsBridge(Activity context) {
        this.context = context;
    }

    public PayJsBridge(Activity context, PayPresenter payPresenter) {
        this.context = context;
        this.payPresenter = payPresenter;
    }


    /**
     * Dispatches one page request by its numeric code; data is the raw "data" text, which each
     * case parses itself with fastjson. Only case 2 produces a result, the statistics JSON, so
     * every other code, including unknown ones that fall to default, returns "". Parse errors and
     * missing required fields throw out of here and are logged by interactiveFun.
     */
    private String handleJs(final int function, String data) {
        String returnResult = "";
        switch (function) {
            case 1: //加入微信群
                // The instanceof test also rules out a null callback; callbacks of any other type
                // make this code do nothing.
                if (PayCreater.getInstance().callBack != null && PayCreater.getInstance().callBack instanceof Cet4Callback) {
                    ((Cet4Callback) PayCreater.getInstance().callBack).joinWechatGroup();
                }
                break;
            case 2://获取APP的统计信息
                returnResult = getStatisticInfo();
                break;

            case 3://咨询弹窗
                h5PresentNativeZiXunWindow(data);
                break;

            case 5: //积分中心
                jumpToIntegralCenter();
                break;

            case 27: //课程列表
                PayCreater.getInstance().callBack.jumpToClassList(
                        27
                );
                break;
            case 6://分享功能
                // Example: {"type":1,"title":"t","shareComId":42} goes to the presenter with "42";
                // if shareComId is 0 or absent, getInteger yields 0 or null and the page's
                // shareUrl goes to shareAssemble instead.
                JSONObject jsonObject6 = JSON.parseObject(data);
                // Unboxed straight from getInteger, so a missing "type" throws a
                // NullPointerException that interactiveFun catches.
                int type = jsonObject6.getInteger("type");
                String title = jsonObject6.getString("title");
                String des = jsonObject6.getString("des");
                String pic = jsonObject6.getString("pic");
                if (jsonObject6.getInteger("shareComId") != null && jsonObject6.getInteger("shareComId") != 0) {
                    int shareComId = jsonObject6.getInteger("shareComId");
                    payPresenter.sharePurchase(type, title, des, pic, shareComId + "");
                } else {
                    String shareUrl = jsonObject6.getString("shareUrl");
                    shareAssemble(type, title, des, pic, shareUrl);
                }
                break;
            case 7://课程类型
                getClassCourseType(data);
                break;

            case 17:
                JSONObject objInfo = JSON.parseObject(data);
                // 1 opens editing and any other value closes it, as editStatus maps it.
                final int winStatus = objInfo.getInteger("status"); //1:打开
                editStatus(winStatus);
                break;

            case 15:
                bookMobstat();
                break;
            case 16: //报名成功
                JSONObject jj16 = JSON.parseObject(data);
               Bundle bundle = new Bundle();
                // Both fields must be present integers, or toString throws before the callback
                // runs and the page stays open.
                bundle.putString("appType", jj16.getInteger("appType").toString());
                bundle.putString("purchPoint",jj16.getInteger("purchPoint").toString());
                PayCreater.getInstance().callBack.operateBookSuccess(bundle);
                // Closed only after the callback has been handed the booking result.
                context.finish();
                break;
            case 24:
                //前往天猫
                if (PayCreater.getInstance().callBack instanceof DuiaCallBack) {
                    ((DuiaCallBack) PayCreater.getInstance().callBack).toTMall(data);
                }
                // The two type checks are independent, and after them the callback's mini-program
                // jump runs in every case, so code 24 also does what code 25 does.
                if (PayCreater.getInstance().callBack instanceof Cet4Callback) {
                    ((Cet4Callback) PayCreater.getInstance().callBack).toTMall(data);
                }
                PayCreater.getInstance().callBack.jumpToWxMiniProject(data);
                break;
            case 25://打开小程序
                PayCreater.getInstance().callBack.jumpToWxMiniProject(data);

                break;
            case 12: //跳转到课程详情页
                //{"classId":11565, "tkvip":0}
                JSONObject jj12 = JSON.parseObject(data);
                // classId is required; a missing one throws on unboxing before the page is
                // finished.
                final int classId12 = jj12.getInteger("classId");
                int tkvip = 0;
                // tkvip stays 0 unless the raw text mentions it; {"classId":11565} gives classId
                // "11565" and tkvip 0.
                if (data.contains("tkvip")) {
                    tkvip = jj12.getInteger("tkvip");
                }
                // The page is finished before the class bundle is built and handed over.
                context.finish();
                Bundle bundle12 = new Bundle();
                bundle12.putString("classId", classId12 + "");
                bundle12.putInt("tkvip", tkvip);
                PayCreater.getInstance().callBack.jumpToClass(bundle12);
                break;
            case 31: //进入机器人聊天界面
                PayCreater.getInstance().callBack.jumpToChatRobot(function, data);
                break;
            case 32:
                PayCreater.getInstance().callBack.jumpToByType(function, data);
                // Finishing comes after the callback has received the code and raw data.
                if (context != null) {
                    context.finish();
                }
                break;
            case 33: //显示小程序弹窗
                PayCreater.getInstance().callBack.showMiniProjectDialogAfterPay();
                break;
            case 9:
            case 11:
            case 13:
                // These codes are accepted but only show a not-supported toast.
                ToastUtils2.showToast("暂不支持使用");
                break;
            case 10: //跳转到登录
                // comId, groupId and promotionId are read as strings, null when absent; H5Login
                // decides which of them reach the login bundle.
                JSONObject jj10 = JSON.parseObject(data);
                final String commodityId10 = jj10.getString("comId");
                String groupId = jj10.getString("groupId");
                String promotionId = jj10.getString("promotionId");
                H5Login(commodityId10, promotionId,groupId);
                break;

            case 51://打开网页
                // Opening a page needs a device id from the callback; without one only a
                // permission toast is shown.
                if (!CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
                    Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
                } else {
                    String url = data;
                    if (CommonUtils.checkString(data) && !data.contains("http")) {
                        url = "https:" + data;
                    }
                    Intent intent = new Intent(context, PayWebActivity.class);
                    // NEW_TASK lets the start work however the context was obtained.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("urlType", "51");
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
                break;
            case 50: //带授权码的免登录页面
                // Builds a login-free request from the page's voucher plus channel, version code
                // and app type, and turns it into a URL with WapJumpUtils under code "50".
                JSONObject jsonObject = JSON.parseObject(data);
                String voucher = jsonObject.getString("voucher");
                WapLoginFree free = new WapLoginFree();
                free.setChannel(PayCreater.getInstance().channal);//渠道
                free.setVersion(CommonUtils.getVersionCode(context));//版本号
                free.setAppType(PayCreater.getInstance().appType);
                //授权码(voucher)
                free.setVoucher(voucher);
                Intent intent50 = new Intent(context, PayWebActivity.class);
                intent50.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent50.putExtra("urlType", "50");
                intent50.putExtra("url", WapJumpUtils.getWapUrl("50", free));
                // The intent is built first but only started when a device id is present.
                if (!CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
                    Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
                } else {
                    context.startActivity(intent50);
                }

                break;

            case 14: //花呗分期支付
                // If the page sends an orderUrl, that URL opens in NormalWebViewActivity;
                // otherwise the order, voucher and installment fields go to startHuabeiPay, which
                // requires the context to be a PayWebActivity, or the cast throws and
                // interactiveFun logs it.
                JSONObject object = JSON.parseObject(data);
                String orderId = object.getString("orderId");
                String fqNum = object.getString("hbFqNum");
                String fqSellerPercent = object.getString("hbFqSellerPercent");
                String linkUrl = object.getString("orderUrl");
                String voucherNo = object.getString("voucherNo");
                if (CommonUtils.checkString(linkUrl)) {
                    Intent mIntent = new Intent(context, NormalWebViewActivity.class);
                    mIntent.putExtra("url", linkUrl);
                    context.startActivity(mIntent);
                } else {
                    ((PayWebActivity) context).startHuabeiPay(orderId, voucherNo, fqNum, fqSellerPercent);
                }
                break;
            default:
                break;

        }

        // Anything checkString rejects is returned as "", so the page always gets a string back.
        if (CommonUtils.checkString(returnResult)) {
            return returnResult;
        } else {
            return "";
        }

    }

    private void jumpToWxMiniProject(String data) {
        String appId = "";
        String originalId = "";
        // Picks the app id and mini-program original id by api_env, ignoring case: "rdtest", then
        // "test", and every other value takes the release pair.
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            appId = "WX_APP_ID_RDTEST";
            originalId = "WX_MINI_PROGRAM_ID_RDTEST";
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            appId = "WX_APP_ID_TEST";
            originalId = "WX_MINI_PROGRAM_ID_TEST";
        } else {
            PayCreater.getInstance().api_env.equalsIgnoreCase("release");
            appId = "WX_APP_ID_RELEASE";
            originalId = "WX_MINI_PROGRAM_ID_RELEASE";
        }
        final String TEST_APP_ID = appId;
        final String ORIGINAL_ID = originalId;//原始id
        final String PATH = data;
        // The WeChat API is created with the chosen app id, and the request targets the original
        // id with the page's path as data.
        IWXAPI api = WXAPIFactory.createWXAPI(context, TEST_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = ORIGINAL_ID;//原始id
        req.path = PATH;//拉起小程序页面的可带参路径，不填默认拉起小程序首页
        //正式版：0，体验版：2
        req.miniprogramType = AppInfoHelper.getEnvironment2() == 0x3F212 ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        // The request is marked release only when getEnvironment2() equals the constant on the
        // line above, and preview otherwise.
        api.sendReq(req);
    }


    /**
     * Entry point for numbered requests, run on the WebView's JavaScript thread. Example:
     * {"type":12,"data":{"classId":11565}} reads data back as the text {"classId":11565} and calls
     * handleJs(12, that text). Any exception in parsing or handling is logged and "" is returned.
     */
    @JavascriptInterface
    public String interactiveFun(String paramJson) {
        String arg = "";
        int function = 0;
        String argJson = "";
        try {
            JSONObject jsonObject = JSON.parseObject(paramJson);
            function = jsonObject.getInteger("type");
            argJson = jsonObject.getString("data");
            // Every request is logged at error level with its code and payload.
            Log.e("pay", function + "-" + argJson);
            arg = handleJs(function, argJson);
        } catch (Exception e) {
            Log.e("pay", e.getMessage());
        }
        return arg;
    }


    @JavascriptInterface
    public void bookMobstat() {
        // Forwards the booking confirm-pay click to the shared callback.
        PayCreater.getInstance().callBack.onClickBookGoodsConfirmPayBtn();
    }

    /**
     * Builds the page's statistics object: the device id fills both deviceId and adverTrack, the
     * channel goes in as cell type, and the uid is turned into a string by concatenation. Gson
     * serializes the object, and handleJs case 2 returns this text.
     */
    @JavascriptInterface
    public String getStatisticInfo() {
        StatisticInfo statisticInfo = new StatisticInfo();

        statisticInfo.setDeviceId(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId());
        statisticInfo.setAdverTrack(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId());
        //渠道号
        statisticInfo.setCellType(PayCreater.getInstance().channal);
        //场景
        statisticInfo.setScence(PayCreater.getInstance().getScene());
        //用户id
        statisticInfo.setUserId(PayCreater.getInstance().callBack.getWapUserInfo().getUid() + "");
        //版本号
        statisticInfo.setVersion(CommonUtils.getVersionCode(context));

        Gson gson = new Gson();
        String result = gson.toJson(statisticInfo);
        return result;
    }


    @JavascriptInterface
    public void jumpToLogin(String scene) {

        // Skipped without a callback or Activity.
        if (PayCreater.getInstance().callBack != null && context != null) {
            PayCreater.getInstance().callBack.jumpToLogin(context, scene);
        }
    }

    /**
     * Builds a login-free request for the class, order and class-student ids and opens it in
     * PayWebActivity as URL type "13" with scene "my_index". The three methods below follow the
     * same pattern with codes "23", "12" and "22", and jumpToEvaluate uses "17".
     */
    @JavascriptInterface
    public void jumpToAgreement(String classId, String orderId, String classStudentId) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setClassId(classId);
        wapLoginFree.setOrderId(orderId);
        wapLoginFree.setClass_studentId(classStudentId);
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", "13");
        intent.putExtra("scene", "my_index");
        intent.putExtra("url", WapJumpUtils.getWapUrl("13", wapLoginFree));
        // Started only when a device id is present; otherwise a permission toast is shown.
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void jumpToAgreementInfo(String classId, String orderId, String classStudentId) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setClassId(classId);
        wapLoginFree.setOrderId(orderId);
        wapLoginFree.setClass_studentId(classStudentId);
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", "23");
        intent.putExtra("scene", "my_index");
        intent.putExtra("url", WapJumpUtils.getWapUrl("23", wapLoginFree));
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Unlike the agreement jumps, the built URL goes to the callback's jumpToInsurance rather than
     * to an intent started here.
     */
    @JavascriptInterface
    public void jumpToInsurance(String classId, String orderId, String classStudentId) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setClassId(classId);
        wapLoginFree.setOrderId(orderId);
        wapLoginFree.setClass_studentId(classStudentId);
        wapLoginFree.setAppType(PayCreater.getInstance().appType);

        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            PayCreater.getInstance().callBack.jumpToInsurance(WapJumpUtils.getWapUrl("12", wapLoginFree));
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void jumpToInsuranceInfo(String classId, String orderId, String classStudentId) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setClassId(classId);
        wapLoginFree.setOrderId(orderId);
        wapLoginFree.setClass_studentId(classStudentId);
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", "22");
        intent.putExtra("scene", "my_index");
        intent.putExtra("url", WapJumpUtils.getWapUrl("22", wapLoginFree));
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pattern with the class type id instead of an order id; the URL for code "17" goes to
     * the callback's jumpToPingjia.
     */
    @JavascriptInterface
    public void jumpToEvaluate(String classTypeId, String classId, String classStudentId) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setClassTypeId(classTypeId);
        wapLoginFree.setClass_studentId(classStudentId);
        wapLoginFree.setClassId(classId);
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
            PayCreater.getInstance().callBack.jumpToPingjia(WapJumpUtils.getWapUrl("17", wapLoginFree));
        } else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void jumpToGoodsDetail(String goodsId) {

        // Without a callback the page's request is dropped.
        if (PayCreater.getInstance().callBack != null) {
            PayCreater.getInstance().callBack.js_jumpToGoodsDetail(goodsId);
        }
    }

    @JavascriptInterface
    public void jumpToGoodsList(String scene) {
        if (PayCreater.getInstance().callBack != null) {
            PayCreater.getInstance().callBack.js_jumpToGoodsList(scene);
        }
    }


    @JavascriptInterface
    public void joinQQGroup(String key) {

    }

    /**
     * Also reached through handleJs case 17; does nothing unless the held Activity is a
     * PayWebActivity.
     */
    @JavascriptInterface
    public void editStatus(int status) {

        if (context instanceof PayWebActivity) {
            PayWebActivity webActivity = (PayWebActivity) context;
            //1:打开，其余:关闭
            webActivity.updateEditStatus(status == 1);
        }

    }

    /**
     * Status 2 shows one message and any other value another, then closes the page; any exception,
     * such as from a null context, is caught and ignored.
     */
    @JavascriptInterface
    public void finishPage(int status) {
        try {
            final Activity ctx = context;
            ToastUtils2.showToast(status == 2 ? "激活成功" : "感谢您的反馈");
            ctx.finish();
        } catch (Exception e) {
        }
    }

    /**
     * Returns silently without a callback, on empty input, or when the text is not wrapped in
     * braces. Fields are read with org.json opt methods, so missing ones become "" or 0. The
     * shared isSpecial flag is set before the callback is notified; for example
     * {"courseType":1,"buyStatus":"1"} sets isSpecial to true and sends "", "1" and 1.
     */
    @JavascriptInterface
    public void getClassCourseType(String paramJson) {
        Log.d(PayJsBridge.class.getSimpleName(), "getClassCourseType() paramJson = " + paramJson);
        if (PayCreater.getInstance().callBack == null) {
            return;
        }
        if (TextUtils.isEmpty(paramJson)) {
            return;
        }
        if (paramJson.startsWith("{") && paramJson.endsWith("}")) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(paramJson);
                String secondPageCourseType = jsonObject.optString("classCourseType");
                String buyStatus = jsonObject.optString("buyStatus");
                int courseType = jsonObject.optInt("courseType");
                PayCreater.getInstance().isSpecial = (courseType == 1);
                PayCreater.getInstance().callBack.notifyClassCourseType(secondPageCourseType, buyStatus, courseType);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
    }


    /**
     * 分享
     *
     * @param type  1:微信 2:微博 3:QQ
     * @param title 内容分享 title
     * @param des   分享 描述
     * @param pic   分享 icon
     * @param url   分享 targurl
     */
    @JavascriptInterface
    public void shareAssemble(final int type, final String title, final String des, final String pic, final String url) {
        // Text and image are set for every type; each known platform first checks that its app is
        // installed and returns with a toast if it is not. Any other type still shows the share
        // with only text and image set.
        OnekeyShare oks = new OnekeyShare();
        oks.setText(des);
        oks.setImageUrl(pic);
        if (type == 1) {
            // WeChat installation is checked through the WeChat API created with PayCreater's
            // APPID.
            IWXAPI api = WXAPIFactory.createWXAPI(context, PayCreater.getInstance().APPID);
            if (!api.isWXAppInstalled()) {
                Toast.makeText(context, "请先安装微信！", Toast.LENGTH_SHORT).show();
                return;
            }
            oks.setPlatform(Wechat.NAME);
            oks.setUrl(url);
            oks.setTitle(title);
            oks.setText(des);
        } else if (type == 2) {
            if (!PackageUtils.isAppInstalled(context, "com.sina.weibo")) {
                Toast.makeText(context, "请先安装微博！", Toast.LENGTH_SHORT).show();
                return;
            }
            oks.setPlatform(SinaWeibo.NAME);
            // For Weibo the link goes at the end of the text and the URL field is cleared.
            oks.setUrl("");
            oks.setTitle(title);
            oks.setText(des + url);
        } else if (type == 3) {
            // Either of the two QQ packages counts as installed.
            if (!PackageUtils.isAppInstalled(context, "com.tencent.mobileqq") && !PackageUtils.isAppInstalled(context, "com.tencent.qqlite")) {
                Toast.makeText(context, "请先安装QQ！", Toast.LENGTH_SHORT).show();
                return;
            }
            oks.setPlatform(QQ.NAME);
            oks.disableSSOWhenAuthorize();
            oks.setUrl(url);
            oks.setTitleUrl(url);
            oks.setTitle(title);
            oks.setText(des);
        }

        oks.show(context);
    }

    @JavascriptInterface
    public void jumpToIntegralCenter() {
        // The Activity is finished first and then still passed to the callback; jsToDayPractice
        // and jsToBookOrderList do the same.
        if (PayCreater.getInstance().callBack != null && context != null) {
            context.finish();
            PayCreater.getInstance().callBack.jumpToIntegralCenter(context);
        }
    }

    /**
     * 跳转到每日一练
     */
    @JavascriptInterface
    public void jsToDayPractice(String scene) {
        if (PayCreater.getInstance().callBack != null && context != null) {
            context.finish();
            PayCreater.getInstance().callBack.jsToDayPractice(context);
        }
    }

    /**
     * 跳转到预约订单列表
     *
     * @param scene
     */
    @JavascriptInterface
    public void jsToBookOrderList(String scene) {
        if (PayCreater.getInstance().callBack != null && context != null) {
            context.finish();
            PayCreater.getInstance().callBack.jsToBookOrderList(context);
        }
    }

    // 联系咨询的弹窗
    @JavascriptInterface
    public void h5PresentNativeZiXunWindow(String paramJson) {
        // Parses with Gson; "site" and "courseType" must both be present as numbers, or the
        // exception is printed and nothing happens. Site 0 or 3 closes the page and opens the
        // class screen with the course type, so {"site":3,"courseType":2} finishes and sends
        // course_type 2; site 1 and every other value show the callback's dialog.
        try {
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(paramJson).getAsJsonObject();
            int site = jsonObject.get("site").getAsInt();
            int SJJ_ZiXunType = jsonObject.get("courseType").getAsInt();
            if (PayCreater.getInstance().callBack != null && context != null) {
                if (site == 1) {
                    PayCreater.getInstance().callBack.SJJ_showDialog(context, site + "", SJJ_ZiXunType);
                } else if (site == 3 || site == 0) {
                    // 关闭当前页并跳转到课程
                    context.finish();
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_type", SJJ_ZiXunType);
                    PayCreater.getInstance().callBack.jumpToClass(bundle);
                } else {
                    PayCreater.getInstance().callBack.SJJ_showDialog(context, site + "", SJJ_ZiXunType);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * h5 请求登录
     *
     * @param commodityId
     * @param promotionId
     * @param groupId
     */
    public void H5Login(String commodityId, String promotionId, final String groupId) {
        // Always sends the fixed scheme keys, the source position and the two book flags from the
        // shared PayCreater state. With a non-empty promotionId the bundle carries promotionId,
        // plus groupId when that is non-empty, and no commodity id; otherwise it carries only
        // commodityid. For example, promotionId "p1" with a null groupId sends promotionId alone.
        Bundle bundle = new Bundle();
        bundle.putString("type", "lorlevia");
        bundle.putString("task", "scheme");
        bundle.putString("taskdata", "commodity");
        bundle.putString("sourcePosition", PayCreater.getInstance().getSourcePosition());
        bundle.putBoolean("isBookPay", PayCreater.getInstance().isBookPay());
        bundle.putBoolean("isBookShop", PayCreater.getInstance().isBookShop());
        if (CommonUtils.checkString(promotionId)) {
            bundle.putString("promotionId", promotionId);
            if (CommonUtils.checkString(groupId)) {
                bundle.putString("groupId", groupId);
            }
            bundle.putBoolean("isBookPay", PayCreater.getInstance().isBookPay());
            bundle.putBoolean("isBookShop", PayCreater.getInstance().isBookShop());
        } else {
            bundle.putString("commodityid", commodityId);
        }
        PayCreater.getInstance().callBack.login(bundle);
    }


}
