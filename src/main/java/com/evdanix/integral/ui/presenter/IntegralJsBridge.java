/*
 * Receives calls from the integral-center web page's JavaScript and turns them into native
 * actions. These actions open a goods list or SKU-change dialog, launch the app market, share a
 * WeChat mini-program invite, start result, task and scheme screens, and pass JSON to the hosting
 * view. The host activity, its view, a bundle and a mini-program path are fixed at construction
 * and read by the bridge methods; nothing else is kept between calls. Android invokes the
 * @JavascriptInterface methods on a WebView background thread rather than the main thread.
 */
package com.evdanix.integral.ui.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.evdanix.integral.dialog.ChangeSkuDialog;
import com.evdanix.integral.helper.IntegralFreeLoginHelper;
import com.evdanix.integral.ui.view.ExchangeResultActivity;
import com.evdanix.integral.ui.view.IntegralTasksCenterActivity;
import com.evdanix.module_frame.integral.IntgHelper;
import com.evdanix.tool_core.entity.SingleSkuInfoEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import app.integral.contract.IntegralContract;
import pay.clientZfb.PageTypes;

import org.json.JSONObject;

import pay.freelogin.WapJumpUtils;

/**
 * ClassName:IntegralJsBridge  H5 与原生交互类
 */

public class IntegralJsBridge {
    /**
     * Host activity, used to start screens, finish itself and supply the fragment manager for the
     * SKU-change dialog.
     */
    FragmentActivity context;
    /**
     * Receives raw JSON from jumpToExchangeSkuSelect; when null, that call does nothing.
     */
    IntegralContract.MessageView integralWebView;
    /**
     * Passed on unchanged as the "jumpBundle" extra of ExchangeResultActivity.
     */
    Bundle jumpBundle;
    /**
     * Mini-program path compared in nativeForward to choose between two dedicated jumps and a
     * generic jump.
     */
    String wx_path;


    public IntegralJsBridge(FragmentActivity context, IntegralContract.MessageView webView, Bundle jumpBundle, String wx_path) {
        this.context = context;
        this.integralWebView = webView;
        this.jumpBundle = jumpBundle;
        this.wx_path = wx_path;
    }

    /**
     * Labels the dialog with the current study name and the target SKU's name from the integral
     * callback, and adds it with an empty tag.
     */
    private void showChangeSkuDialog(int skuId) {
        ChangeSkuDialog.Companion.getInstance()
                .setSkuInfo(StudyDataHelper.getStudyName(context),
                        IntgHelper.getInstance().getIntgCallBack().getSkuName(skuId), skuId)
                .show(context.getSupportFragmentManager(), "");
    }

    /**
     * 兑换证书
     */
    @JavascriptInterface
    public void exchangeCertificate(String exchangeCertificate) {
        // The argument is JSON such as {"skuId":5,"type":0}; a malformed string or any exception
        // raised synchronously in this block ends the call silently.
        try {
            JSONObject jsonObject = new JSONObject(exchangeCertificate);
            // optInt yields 0 for a missing key, so JSON without "type" takes the goods branch,
            // and a missing skuId becomes 0.
            final int skuId = jsonObject.optInt("skuId");
            int type = jsonObject.optInt("type");
            if (type == 0) {
                //跳转商品兑换
                if (AppInfoHelper.getAppType2() == 1){
                    // For app type 1 the SKU's details are fetched first, using the menu id the
                    // callback gives for that SKU; only a successful non-null result leads
                    // anywhere, errors and exceptions are dropped.
                    IntegralExchangePresenter.loadSkuInfo(IntgHelper.getInstance().getIntgCallBack().getMenuId(skuId), skuId, new MVPModelCallbacks<SingleSkuInfoEntity>() {
                        @Override
                        public void onSuccess(SingleSkuInfoEntity singleSkuInfoEntity) {
                            if (singleSkuInfoEntity==null)return;
                            // The goods list opens only when the SKU's function string contains
                            // "bb" and the SKU is the one currently studied; a flagged but
                            // different SKU gets the change dialog instead.
                            if (singleSkuInfoEntity.getFunction().contains("bb")){//是否含有商城标识
                                if (skuId==StudyDataHelper.getSkuId2(context)) {
                                    WapJumpUtils.jumpToGoodsList(context, skuId, PageTypes.PageType.my.getType());
                                }else {
                                    showChangeSkuDialog(skuId);
                                }
                            }else{
                                ToastUtils2.showMessage(singleSkuInfoEntity.getName()+"学科未开通商品功能，敬请期待");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onException(BaseModel baseModel) {

                        }
                    },context.getSupportFragmentManager());
                }else{
                    // Other app types skip the network lookup and ask the callback whether the SKU
                    // is enabled.
                    if (IntgHelper.getInstance().getIntgCallBack().ableSkuById(skuId)) {
                        WapJumpUtils.jumpToGoodsList(context, skuId, PageTypes.PageType.my.getType());
                    }else {
                        ToastUtils2.showMessage("功能未开启，请前往示例学院使用");
                    }
                }
            } else if (type == 1) {
                //跳转应用市场
                    CommonUtils2.openAppMarket(context, "com.evdanix.lorlevia");
            }
        } catch (Exception e) {
            return;
        }
    }


    /**
     * Shares a WeChat mini-program card, but only after confirming the WeChat client is installed.
     */
    @JavascriptInterface
    public void inviteFriend(int value) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // Stops with a toast before any share parameters are built.
        if (!wxApi.isWXAppInstalled()){
            ToastUtils2.showMessage("安装微信客户端方可邀请，抱歉");
            return;
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("在吗? 邀请你加入示例学院，免费领取积分！点击领取");
        sp.setText("在吗? 邀请你加入示例学院，免费领取积分！点击领取");
        sp.setUrl("http://images.example/app/icon/jf_share.png");
        sp.setImageUrl("http://images.example/app/icon/jf_share.png");

        // The mini-program path carries the current user id as invitationId, the study SKU,
        // platform 1 and the app type.
        sp.setWxPath("integral/integral/integral?invitationId=" + UserInfoHelper.getUserId2() + "&skuId=" + StudyDataHelper.getSkuId2(AppContext.getApplication()) + "&platform=1" + "&appType=" + AppInfoHelper.getAppType2());
        //原始id
        sp.setWxUserName("YOUR_MINI_PROGRAM_ID");
        // Only the "debug" channel shows that same path as a long toast.
        if (CommonUtils2.isNotBlank(AppInfoHelper.getChannel2()) && AppInfoHelper.getChannel2().equals("debug")) {
            ToastUtils2.showLongText("integral/integral/integral?invitationId=" + UserInfoHelper.getUserId2() + "&skuId=" + StudyDataHelper.getSkuId2(AppContext.getApplication()) + "&platform=1" + "&appType=" + AppInfoHelper.getAppType2());
        }
        //小程序类型
        sp.setWxMiniProgramType(AppInfoHelper.getEnvironment2() == 258546 ? 0 : 1);

        // Marks the share as a mini-program card; the type above is 0 when the environment equals
        // 258546 and 1 otherwise.
        sp.setShareType(Platform.SHARE_WXMINIPROGRAM);
        wechat.share(sp);
    }

    /**
     * Expects at least two ints: index 0 is the commodity id, index 1 the change id. The hosting
     * activity is finished after the result screen starts, so back does not return to the page.
     */
    @JavascriptInterface
    public void jumpToExchangeResult(final int[] intArr) {
        Intent intent = new Intent(context, ExchangeResultActivity.class);
        intent.putExtra("commodityId", intArr[0]);
        intent.putExtra("changeId", intArr[1]);
        intent.putExtra("jumpBundle", jumpBundle);
        context.startActivity(intent);
        context.finish();
    }

    @JavascriptInterface
    public void jumpToTaskList() {
        // Logged-in users go straight to the task center; others start scheme 61591 with type and
        // task extras.
        if (UserInfoHelper.isLogin2()) {
            context.startActivity(new Intent(context, IntegralTasksCenterActivity.class));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", "lorlevia");
            bundle.putString("task", "finish");
            SchemeHelper.startScheme(61591, bundle);
        }
    }

    @JavascriptInterface
    public void jumpToExchangeSkuSelect(String json) {
        // Passes the JSON through untouched; parsing is left to the view.
        if (integralWebView != null) {
            integralWebView.showMessage(json);
        }
    }

    //跳转小程序
    @JavascriptInterface
    public void nativeForward(String type) {
        // Codes 14, 12 and 17 open a mini program; two known paths have their own callbacks and
        // any other path goes to jumpWXProgram. Codes 15, 13 and 18 open the integral center and
        // finish this activity for a logged-in user, or start scheme 61591 with scene and position
        // extras otherwise. Any other code does nothing.
        if (type.equals("14") || type.equals("12") || type.equals("17")) {
            if ("pages/index/index".equals(wx_path)) {
                IntgHelper.getInstance().getIntgCallBack().jumpDuiaStudyRoomProgram(context);
            } else if ("pk/index/index?goHomg=1".equals(wx_path)) {
                IntgHelper.getInstance().getIntgCallBack().jumpIntegralTkPkProgram(context);
            } else {
                IntgHelper.getInstance().getIntgCallBack().jumpWXProgram(context, wx_path);
            }
        } else if (type.equals("15") || type.equals("13") || type.equals("18")) {
            if (UserInfoHelper.isLogin2()) {
                IntgHelper.getInstance().getIntgCallBack().jumpIntegralCenterNewActivity(false);
                context.finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", "lorlevia");
                bundle.putString("task", "finish");
                bundle.putString("scene", "home_page");
                bundle.putString("position", "r_syzcwz_homeregister");
                SchemeHelper.startScheme(61591, bundle);
            }
        }
    }

    // 跳转兑换详情
    @JavascriptInterface
    public void ssoConvertDetails(String intoType, final int id, int type, int typeValue) {
        Log.e("ssoConvertDetails", "getType" + type + ">>getTypeValue:" + typeValue);
        // The user id and id are passed as strings, with empty strings for the two remaining text
        // arguments.
        IntegralFreeLoginHelper.jumpToIntegralExchangeDetails(context, intoType, "", UserInfoHelper.getUserId2() + "", id + "", type, typeValue, "");
    }


}
