/*
 * Shows a commodity web page in an embedded browser and turns its navigation into native actions
 * such as login, class jumps, status toasts and app-side payment, reporting results through the
 * shared PayCreater callback. onCreateView calls initData, which reads the arguments, builds the
 * start URL, creates the presenter and file chooser helper, and then calls initViews and initView
 * to bind views and build AgentWeb. Each link goes through webViewClient.shouldOverrideUrlLoading,
 * which either loads the URL or pulls a {...} JSON payload out of the decoded URL and acts on the
 * first non-empty key. An orderId starts payOrder, which goes through the presenter and a payer
 * and ends in payHandler. The fragment shares mutable flags with the PayCreater singleton
 * (book-pay, order id, scene) and resets some of them in onDestroy, and it receives EventBus
 * events between onCreate and onDestroy.
 */
package pay.fragment;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.andrefrsousa.superbottomsheet.view.SlidingConflictWebView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.clientZfb.AlipayPayer;
import pay.clientZfb.AlipayResult;
import pay.clientZfb.HbPayer;
import pay.clientZfb.R;
import com.evdanix.tool_core.net.BaseModel;
import pay.clientZfb.paypost.PayDetailsCallBack;
import pay.clientZfb.paypost.PayListEntity;
import pay.clientZfb.paypost.PayPresenter;
import pay.clientZfb.paypost.ZfbSignInfoCallBack;
import pay.clientZfb.paypost.creater.CallBack;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.utils.FileChooserHelper;
import pay.utils.ResultStatus;
import pay.utils.ToastUtils2;
import pay.utils.WebCookieHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import pay.webview.FinishPayWebEvent;
import com.evdanix.lorlevia.utils.NormalWebViewActivity;
import pay.webview.PayJsBridge;
import pay.webview.PurchaseCallback;
import pay.webview.RefreshWebEvent;
import pay.webview.TitleListener;

/**
 * 商品详情
 */
public class GoodsDetailFragment extends Fragment implements View.OnClickListener, PurchaseCallback {

    /**
     * Created in initView and null before onCreateView has run, which is why onResume, onPause and
     * the event handlers check it first.
     */
    private AgentWeb agentWeb;
    private PayPresenter presenter;
    /**
     * Start URL built in initData. The link handler's parameter of the same name shadows it, so
     * the status branch reads it as GoodsDetailFragment.this.url.
     */
    private String url;
    /**
     * Taken from the "urlType" argument. The status branch calls equals on it, so it must be
     * present whenever a page can send a status payload.
     */
    private String urlType;
    private String scene;
    private String otherType;
    private String classId;
    /**
     * One base per api_env value. getAlipayNotifyUrl appends the notify path to one of these
     * three.
     */
    public static final String TEST_BASE_URL = "http://pay.test.shop.example/";
    public static final String RD_BASE_URL = "http://pay.rd.shop.example/";
    public static final String RELEASE_BASE_URL = "https://pay.shop.example/";
    private RelativeLayout contentLayout;
    /**
     * Title shown by titleListener: at most 12 characters of the page title, plus "..." when it
     * was cut.
     */
    private String pageTitle;



    //打开本地图库回掉标志
    private static final int REQUEST_FILE_CHOOSER = 1;

    private static final int REQUEST_CHECK = 2;
    private String comId;
    private FileChooserHelper fileChooserHelper;
    private FrameLayout robotButton;
    private LottieAnimationView robotAnimation;

    /**
     * Mirrors PayCreater's book-pay flag and is re-derived from each URL. payHandler uses it to
     * pick the book or the regular success and fail callbacks.
     */
    public boolean isBookPay = false;
    TitleListener titleListener;

    private SlidingConflictWebView webView;
    /**
     * True only while the last URL seen contains the "/p/" path segment.
     */
    public boolean isPageUrl = false;

    /**
     * Needs initViews to have bound the views and initData to have set url and presenter, because
     * it loads the page straight away.
     */
    private void initView() {
        robotAnimation.setRenderMode(RenderMode.HARDWARE);
        robotAnimation.setRepeatCount(ValueAnimator.INFINITE);
        robotAnimation.setRepeatMode(ValueAnimator.RESTART);
        robotAnimation.playAnimation();

        // Token cookies are written before go(url), so the very first request already carries
        // them.
        if (PayCreater.getInstance().callBack.openCookie()) {
            WebCookieHelper.setTokenCookies(getActivity(), PayCreater.getInstance().callBack.getToken());
        }
        // Clearing the container keeps a second web view from stacking on top of an old one if the
        // view is created again.
        contentLayout.removeAllViews();
        webView = new SlidingConflictWebView(getActivity());
        // go(url) starts loading at once. Main-frame errors show the no-network layout, and the
        // two clients below take every navigation and chrome event.
        agentWeb = AgentWeb.with(this)//
                .setAgentWebParent(contentLayout, new RelativeLayout.LayoutParams(-1, -1))//
                .useDefaultIndicator()//
                .setWebViewClient(webViewClient)//
                .setWebChromeClient(webChromeClient)
                .setWebView(webView)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.pm_webview_nonet_layout, -1)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url);
        WebSettingsProxy.disallowFileAccess(agentWeb.getAgentWebSettings().getWebSettings(),false);
        WebSettingsProxy.skipFileUrlAccessSetting(agentWeb.getAgentWebSettings().getWebSettings(),false);
        // Pages loaded from file URLs may not reach content from other origins.
        agentWeb.getAgentWebSettings().getWebSettings().setAllowUniversalAccessFromFileURLs(false);

        agentWeb.getAgentWebSettings().getWebSettings().setMinimumFontSize(8);

        //设置JS接口
        agentWeb.getJsInterfaceHolder().addJavaObject("supportJs", new PayJsBridge(getActivity(),presenter));

    }


    /**
     * Field initializers run when the fragment is constructed, so this client already exists when
     * initView passes it to AgentWeb.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        // The request-based overload used from API 21 only unwraps the URL and hands it to the
        // string overload. A null request or URL is swallowed by returning true, so the WebView
        // loads nothing.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request != null && request.getUrl() != null) {
                String url = request.getUrl().toString();

                if (!CommonUtils.checkString(url)) {
                    return true;
                }
                return shouldOverrideUrlLoading(view, url);
            }

            return true;
        }

        //点击链接跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs that CommonUtils.checkString rejects are swallowed.
            if (!CommonUtils.checkString(url)) {
                return true;
            }
            // Confirm-order links only tell the callback a buy button was pressed. They still go
            // through the handling below.
            if (url.contains("shop.example/order/confirmRoute?")
                    || url.contains("shop.example/confirmOrder?")) {
                PayCreater.getInstance().callBack.onClickGoodsDetailBuyBtn();
            }
            //对淘宝进行过滤
            if (url.contains("detail.m.tmall.com")
                    || url.contains(".taobao.com")) {
                // Returning false lets the WebView load these hosts itself, so no JSON parsing,
                // cookie logging or flag update happens for them.
                return false;
            }
            //应用商店的链接
            if (url.contains("a.app.qq.com/o/simple.jsp?pkgname=com.example.shopapp")) {
                // The app-store link is replaced by a class jump with an empty bundle, and the
                // host activity is closed.
                Bundle bundle = new Bundle();
                PayCreater.getInstance().callBack.jumpToClass(bundle);
                getActivity().finish();
                return true;
            }

            try {
                // Links with any scheme other than http or https go to the system, and only when
                // some activity can resolve them. Either way they are swallowed. An exception
                // while parsing or starting the activity returns false so the WebView can try the
                // link itself.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (canHandleIntent(intent)) {
                        startActivity(intent);
                    }
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            Matcher matcher = null;
            try {
                String urlDecoder = URLDecoder.decode(url.replaceAll("%20", "\\+").replaceAll(":", "%3A").replaceAll("/", "%2F"), "utf-8");

                // The greedy match runs from the first "{" to the last "}" in the decoded URL.
                String regEx = "\\{.*\\}";
                Pattern p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
                matcher = p.matcher(urlDecoder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Text inside braces that is not valid JSON gives null here, so the URL is loaded
            // normally.
            JSONObject resultJson = matcher != null && matcher.find() ? parseJsonQuietly(matcher.group()) : null;
            // The first key present wins, in this order: comId, promotionId, bookorder_skuId,
            // orderId, status, classId, bdUrl, haimiUrl, serviceKey, appType, thisFXXQ. A payload
            // with none of them is swallowed without loading anything.
            if (resultJson != null) { //取出相应的值
                String orderId = resultJson.getString("orderId");//订单id
                String comId = resultJson.getString("comId");
                String skuId = resultJson.getString("bookorder_skuId");
                String status = resultJson.getString("status");
                String classId = resultJson.getString("classId");
                String bdUrl = resultJson.getString("bdUrl");
                String haimiUrl = resultJson.getString("haimiUrl");
                String serviceKey = resultJson.getString("serviceKey");
                String appType = resultJson.getString("appType");
                String thisFXXQ = resultJson.getString("thisFXXQ");
                String promotionId = resultJson.getString("promotionId");
                String purchPoint = resultJson.getString("purchPoint");

                CallBack callBack = PayCreater.getInstance().callBack;
                if (CommonUtils.checkString(comId)) {
                    // Commodity login jump with empty promotion and group ids.
                    loginAndJump(comId, "", "");
                } else if (CommonUtils.checkString(promotionId)) {
                    String groupId = resultJson.getString("groupId");
                    // Reached only when comId failed the check above, so the promotion path sends
                    // whatever comId held.
                    loginAndJump(comId,promotionId,groupId);
                } else if (CommonUtils.checkString(skuId)) {
                    ToastUtils2.showToast("bookorder_skuId:" + skuId);
                } else if (CommonUtils.checkString(orderId)) {
                    String hbFqNum = resultJson.getString("hb_fq_num");
                    String hbFqSellerPercent = resultJson.getString("hb_fq_seller_percent");
                    String voucherNo = resultJson.getString("voucherNo");
                    // Both installment fields must be non-empty for payOrder to take the
                    // installment path. voucherNo goes to the payment-details request as it is.
                    payOrder(orderId, voucherNo, hbFqNum, hbFqSellerPercent);
                } else if (CommonUtils.checkString(status) && callBack != null) {
                    //状态更改成功与失败
                    if (status.equals("0")) {
                        // Status "0" picks its toast text. The evaluate page with appType 1 wins,
                        // then urlType "10". Any other case keeps the generic message.
                        String toastMsg = "操作成功！";
                        if (GoodsDetailFragment.this.url.contains(".shop.example/evaluate")
                                && PayCreater.getInstance().appType == 1) {
                            toastMsg = "恭喜 课程评价完成 成长值+1";
                        } else if (urlType.equals("10")) {
                            toastMsg = "申请成功 请注意查收短信";
                        }
                        ToastUtils2.showToast(toastMsg);

                        // Any RefreshWebEvent subscriber reloads on this, including this fragment
                        // through onReload.
                        if (urlType.equals("17") ||
                                urlType.equals("13") || urlType.equals("12")) {
                            EventBusHelper.post(new RefreshWebEvent());//更新页面
                        }

                        Bundle bundle = new Bundle();

                        // Only the "baoxian" case adds the classID argument to the bundle.
                        if (!TextUtils.isEmpty(otherType)) {
                            if (otherType.equals("baoxian")) {
                                bundle.putString("otherType", "baoxian");
                                bundle.putString("classID", GoodsDetailFragment.this.classId);
                            }
                        }
                        // urlType is added whatever otherType holds.
                        bundle.putString("urlType", urlType);
                        callBack.operate(bundle);


                    } else if (status.equals("1")) {
                        ToastUtils2.showToast("操作失败！");
                    }
                    // The activity closes for every status value. Values other than "0" and "1"
                    // show no toast.
                    getActivity().finish();
                } else if (CommonUtils.checkString(classId) && callBack != null) {

                    // The host activity is finished, and the jump goes to the callback with the
                    // payload's classId.
                    getActivity().finish();
                    Bundle bundle = new Bundle();
                    bundle.putString("classId", classId);
                    if(PayCreater.getInstance().isSSX){
                        getActivity().finish();
                    }
                    callBack.jumpToClass(bundle);

                } else if (CommonUtils.checkString(bdUrl) && callBack != null) {
                    // bdUrl and haimiUrl open in a separate web activity, and this page stays as
                    // it is.
                    Intent intent = new Intent(getContext(), NormalWebViewActivity.class);
                    intent.putExtra("url", bdUrl);
                    startActivity(intent);

                } else if (CommonUtils.checkString(haimiUrl) && callBack != null) {
                    Intent intent = new Intent(getContext(), NormalWebViewActivity.class);
                    intent.putExtra("url", haimiUrl);
                    startActivity(intent);
                } else if (CommonUtils.checkString(serviceKey) && callBack != null) {
                    // The whole payload is passed on as JSON text together with classId, and the
                    // activity closes afterwards.
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceKey", serviceKey);
                    bundle.putString("jsonObject", resultJson.toJSONString());
                    bundle.putString("classId", classId);
                    callBack.jumpToZhichi(bundle);
                    Log.d("payment", "拦截-finish");
                    getActivity().finish();
                } else if (CommonUtils.checkString(appType)) {
                    // appType acts only on the booksuccess marker URL. Other URLs carrying appType
                    // are swallowed without any action.
                    if (url.contains("http://booksuccess")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("appType", appType);
                        bundle.putString("purchPoint", purchPoint);
                        callBack.operateBookSuccess(bundle);
                        Log.d("payment", "拦截-finish");
                        getActivity().finish();
                    }

                } else if (CommonUtils.checkString(thisFXXQ)) {
                    String title = resultJson.getString("title");
                    String img = resultJson.getString("img");
                    // type is read as a plain int for sharePurchase.
                    int type = resultJson.getInteger("type");
                    String shareComId = resultJson.getString("shareComId");

                    presenter.sharePurchase(type, title, thisFXXQ, img, shareComId);
                }
            } else {
                // Plain links load in the same WebView. The true returned below stops the WebView
                // from loading them a second time.
                view.loadUrl(url);//加载新的url
            }
            // Runs for every URL that got past the early returns, whether or not it carried a
            // payload.
            WebCookieHelper.logCookie(getContext(), url);


            // "/b/" or "/bookorder/book" sets the book-pay flag, and "/c/", "/bookorder/class" or
            // "/order/list" clears it. Any other URL leaves it unchanged. onPageFinished repeats
            // this rule for pages reached without passing through this method.
            if (url.contains(".shop.example/b/") || url.contains("/bookorder/book")) {//观察是否是图书
                isBookPay = true;
                PayCreater.getInstance().setBookPay(true);
            } else if (url.contains(".shop.example/c/") || url.contains("/bookorder/class") || url.contains("/order/list")) {
                isBookPay = false;
                PayCreater.getInstance().setBookPay(false);
            }

            if (url.contains(".shop.example/p/")) {
                isPageUrl = true;
            } else {
                isPageUrl = false;
            }

            return true;
        }

        // Runs for every finished load, including redirects and the first page, which never pass
        // through shouldOverrideUrlLoading.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i("webtrace", "onPageFinished");
            String title = view.getTitle();
            if (CommonUtils.checkString(title)) {
                //判断标题 title 的合法性，防止收到不合法的 title
                if (title.length() > 12) {
                    // A 20-character title becomes its first 12 characters plus "...", 15
                    // characters in all.
                    pageTitle = title.substring(0, 12) + "...";
                } else {
                    pageTitle = title;
                }
                if (titleListener != null) {
                    titleListener.onTitleChanged(pageTitle);
                }

            }

            //商品详情页url:
            if (url.contains(".shop.example/c/")){

            }else if (url.contains(".shop.example/p/")){

            }

            if (url.contains(".shop.example/b/") || url.contains("/bookorder/book")) {//观察是否是图书
                isBookPay = true;
                PayCreater.getInstance().setBookPay(true);
            } else if (url.contains(".shop.example/c/") || url.contains("/bookorder/class") || url.contains("/order/list")) {
                isBookPay = false;
                PayCreater.getInstance().setBookPay(false);
            }

            if (url.contains(".shop.example/p/")) {
                isPageUrl = true;
            } else {
                isPageUrl = false;
            }


            if (url.contains("/shopcart")) {
            }
            // The PayOrder page sets only the local flag. PayCreater's copy is left as it was.
            if (url.contains(".shop.example/PayOrder?")) {
                isBookPay = true;
            }

            // The robot stays only on course and live pages. It is shown only through
            // setRobotVisible.
            if (!url.contains("shop.example/c/") && !url.contains("shop.example/live")) {
                robotButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i("webtrace", "onPageStarted");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The load is cancelled on any SSL error instead of going on.
            handler.cancel();
        }
    };

    /**
     * The order id is stored in PayCreater first, so payHandler can report it once the payer
     * answers. The presenter then fetches the payment details and calls back with the channel to
     * use.
     */
    public void payOrder(final String orderId, String voucherNo, final String hbfqNum, final String hbFqSellerPercent) {
        PayCreater.getInstance().setOrderId(orderId);
        presenter.findPayDetails(orderId, voucherNo, isBookPay, new PayDetailsCallBack() {
            @Override
            public void postException(BaseModel baseModel) {

            }

            @Override
            public void postErro(Throwable e) {

            }

            @Override
            public void callwxPay(String msg) {
                // callwxPay passes the received message and the book-pay flag to
                // presenter.wxWapPayPackage.
                presenter.wxWapPayPackage(msg, isBookPay);
            }

            @Override
            public void successCallZfbPay(PayListEntity baseBean) {
                // Installment signing needs both fields, otherwise the normal sign request is
                // used. Either way the signed string goes to a payer that posts its outcome to
                // payHandler.
                if (CommonUtils.checkString(hbfqNum)
                        && CommonUtils.checkString(hbFqSellerPercent)) { //花呗分期
                    presenter.getZFBHbPayInfo(baseBean.getPayNum(), hbfqNum, new ZfbSignInfoCallBack() {
                        @Override
                        public void success(String js) {
                            HbPayer payTask = new HbPayer();
                            payTask.payAsync(getActivity(), payHandler, js);
                        }
                    });
                } else {
                    presenter.getZFBPayInfo(baseBean.getPayNum(), new ZfbSignInfoCallBack() {
                        @Override
                        public void success(String js) {
                            AlipayPayer payTask = new AlipayPayer();
                            payTask.payAsync(getActivity(), payHandler, js);
                        }
                    });
                }
            }

            @Override
            public void faileCallZfbPay(PayListEntity baseBean) {

            }

        });
    }

    /**
     * Handles what 1, a payment result, and what 2, a check result. The result arrives as a Map,
     * read through ResultStatus, or as a String, read through AlipayResult.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String resultStatus = null;
            switch (msg.what) {
                case 1: { // 支付结果
                    if (msg.obj instanceof Map<?, ?>) {
                        ResultStatus payResult = new ResultStatus((Map<?, ?>) msg.obj);
                        resultStatus = payResult.getResultStatus();
                    } else {
                        AlipayResult payResult = new AlipayResult((String) msg.obj);
                        resultStatus = payResult.resultStatus;
                    }
                    CallBack callBack = PayCreater.getInstance().callBack;
                    // "9000" means success. Book orders report through payBookSuccess, and other
                    // orders refresh the user state before paySuccess.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();

                        if (callBack != null) {
                            if (isBookPay) {
                                callBack.payBookSuccess(PayCreater.getInstance().orderId);
                            } else {
                                callBack.updateUserState();
                                callBack.paySuccess(PayCreater.getInstance().orderId);
                            }
                        }
                        Log.d("payment", "支付包finish");
                        return;
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // "8000" (confirming) and "6001" (cancelled) show a toast only. Every
                            // other code shows the failure toast and reports the stored order id
                            // to the book or regular fail callback.
                            Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(getActivity(), "支付取消", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                            if (callBack != null) {
                                if (isBookPay) {
                                    callBack.payBookFail(PayCreater.getInstance().orderId);
                                } else {
                                    callBack.payFail(PayCreater.getInstance().orderId);
                                }
                            }
                            Log.d("payment", "支付包finish");
                            return;
                        }
                    }
                    break;
                }
                case 2: { // 检查结果
                    // Shows the message object as it is.
                    Toast.makeText(getActivity(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Compares api_env without regard to case. For example "RDTEST" gives RD_BASE_URL +
     * "alipayApp/appNotify", and any unknown value falls back to the release base.
     */
    public static String getAlipayNotifyUrl() {

        if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            return TEST_BASE_URL + "alipayApp/appNotify";
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release")) {
            return RELEASE_BASE_URL + "alipayApp/appNotify";
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            return RD_BASE_URL + "alipayApp/appNotify";
        } else {
            return RELEASE_BASE_URL + "alipayApp/appNotify";
        }
    }

    /**
     * Returns null instead of throwing on any parse failure, so callers only need a null check.
     */
    private static JSONObject parseJsonQuietly(String text) {
        try {
            return JSON.parseObject(text);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same title rule as onPageFinished and sends page file inputs to fileChooserHelper
     * or to a system chooser.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (CommonUtils.checkString(title)) {
                //判断标题 title 的合法性，防止收到不合法的 title
                if (title.length() > 12) {
                    pageTitle = title.substring(0, 12) + "...";
                } else {
                    pageTitle = title;
                }
                if (titleListener != null) {
                    titleListener.onTitleChanged(pageTitle);
                }

            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            // The callback is stored in the helper before the chooser opens, so the picked file
            // can be delivered back to the page.
            fileChooserHelper.setFilePathCallback(valueCallback);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_CHOOSER);
        }

        @Override
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            fileChooserHelper.setFilePathCallback(valueCallback);
            // An accept type containing "video" uses the video chooser. Anything else opens a
            // generic chooser for all file types.
            if (acceptType.contains("video")) {
                //选择视频
                fileChooserHelper.openVideoChooser();
            } else {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_FILE_CHOOSER);
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            fileChooserHelper.setFilePathCallback(valueCallback);
            if (acceptType.contains("video")) {
                //选择视频
                fileChooserHelper.openVideoChooser();
            } else {
                fileChooserHelper.openChooser();
            }
        }


        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Only the first accept type decides which chooser opens. An empty list returns before
            // any callback is stored.
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            //判断，当acceptTypes数组的长度不为0时才执行
            if (acceptTypes.length == 0) {
                return true;
            }
            fileChooserHelper.setFilePathCallbackArray(filePathCallback);
            if (acceptTypes[0].contains("video")) {
                //选择视频
                fileChooserHelper.openVideoChooser();
            } else {
                fileChooserHelper.openChooser();
            }
            return true;
        }
    };

    /**
     * True when at least one activity matches the intent under MATCH_DEFAULT_ONLY.
     */
    public boolean canHandleIntent(Intent intent) {
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration delivers sticky events at once. agentWeb is still null then, so onReload's
        // guard skips the reload.
        EventBusHelper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        // initData builds the whole page here, so agentWeb and webView exist once this returns.
        View view = inflater.inflate(R.layout.fragment_goods_detail, container, false);
        initData(view);
        return view;

    }

    @Override
    public void onResume() {
        Log.d("payment","onResume");
        // Resumes the WebView and logs cookies for the original URL of the current page.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
            String url = agentWeb.getWebCreator().getWebView().getOriginalUrl();
            if (CommonUtils.checkString(url)) {
                WebCookieHelper.logCookie(getActivity(), url);
            }

        }
        super.onResume();
    }


    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    private void initViews(View view) {

        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        robotButton = (FrameLayout) view.findViewById(R.id.fl_pay_robot);
        robotAnimation = (LottieAnimationView) view.findViewById(R.id.iv_pay_robot);
        robotButton.setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        // The cache is cleared before the WebView is destroyed, and only when PayCreater asks for
        // it.
        if (PayCreater.getInstance().isClearCache()) {
            agentWeb.clearWebCache();
        }
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d("payment", "onDestroy");

        EventBusHelper.unregister(this);
        super.onDestroy();
        // Resets the shared flags so the next screen does not inherit this page's book state.
        PayCreater.getInstance().isSpecial = false;
        PayCreater.getInstance().setBookShop(false);
        PayCreater.getInstance().setBookPay(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishPayWebEvent finishPayWebEvent) {
        Log.d("payment", "onEvent");
        Log.d("payment", "onEvent--->FinishPayWebEvent  " + finishPayWebEvent.getUrl());
        if (CommonUtils.checkString(finishPayWebEvent.getUrl())) {
            Log.d("payment", "finishPayWebEvent != null");
            isFinish = true;
            String url = finishPayWebEvent.getUrl();
            if (agentWeb != null) {
                agentWeb.getUrlLoader().loadUrl(url);
            } else {
                Log.d("payment", "agentWeb == null");
            }
        } else {
            Log.d("payment", "finishPayWebEvent == null");
        }
        int openSJJ = 0;
        if (PayCreater.getInstance().isSpecial) {
            openSJJ = 1;
        }
        PayCreater.getInstance().callBack.SJJ_showDialog(getActivity(), "3", openSJJ);
        Log.d("payment", "SJJ_showDialog != null");

    }

    @Override
    public void onClick(View view) {
        // Course pages send "2" and live pages send "1". Other URLs ignore the tap.
        if (view.getId() == R.id.fl_pay_robot) {
            if (PayCreater.getInstance().callBack == null) {
                return;
            }
            if (agentWeb.getWebCreator().getWebView().getUrl().contains("shop.example/c/")) {
                PayCreater.getInstance().callBack.jumpToChatRobot(31, "2");
            } else if (agentWeb.getWebCreator().getWebView().getUrl().contains("shop.example/live")) {
                PayCreater.getInstance().callBack.jumpToChatRobot(31, "1");
            }

        }
    }

    @Override
    public void sharePurchaseReload() {
        if (agentWeb != null) {
            agentWeb.getJsAccessEntrace().quickCallJs("appReload");
        }
    }

    @Override
    public void onRefreshUi() {

    }

    public void setRefreshEnabled(boolean enabled) {

    }

    /**
     * Returns the web view built in initView, or null before the view exists.
     */
    public SlidingConflictWebView getWebView2() {
        return webView;
    }

    private boolean isFinish = false;

    @Override
    public void goConfirmRoute() {
        if(agentWeb !=null){
            // Calls the page's own confirm-route function, and only once the browser exists.
            agentWeb.getJsAccessEntrace().quickCallJs("Hybrid.goConfirmRoute()");
        }
    }

    /**
     * getArguments must not be null. The steps run in order: read the arguments, build the URL
     * with half-screen "1", publish the scene, create the helpers, then build the views.
     */
    public void initData(View view) {

        Bundle bundle = getArguments();

        isBookPay = PayCreater.getInstance().isBookPay();
        urlType = bundle.getString("urlType");
        scene = bundle.getString("scene");
        otherType = bundle.getString("otherType");
        classId = bundle.getString("classID");
        comId = bundle.getString("comId");
        isFinish = bundle.getBoolean("isFinish",false);

        WapLoginFree params = new WapLoginFree();
        params.setAppType(PayCreater.getInstance().appType);
        params.setComId(comId);
        params.setHalfScreen("1");
        url = WapJumpUtils.getWapUrl("2", params, PayCreater.getInstance().callBack.getWapUserInfo());

        PayCreater.getInstance().setScene(scene);

        presenter = new PayPresenter(getActivity(), this);
        fileChooserHelper = new FileChooserHelper(getActivity());

        if(PayCreater.getInstance().appType != 30) {
            // Skipped for appType 30. It runs before initView, which is where the token cookies
            // are written.
            WebCookieHelper.clearWebViewData();
        }
        initViews(view);
        initView();

    }


    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public void requestCommodityInfo() {
        // The script result arrives asynchronously and goes to the presenter unchanged.
        agentWeb.getJsAccessEntrace().callJs("commodity_info()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                presenter.shareCommodityInfo(value);
            }
        });
    }

    public void setRobotVisible(boolean robotVisible) {
        // Shown only when the caller asks for it and the callback also allows the robot.
        if (robotVisible && PayCreater.getInstance().callBack.showRobot()) {
            robotButton.setVisibility(View.VISIBLE);
        } else {
            robotButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置是否显示滑动冲突的fragment的方法
     *
     * @param isVisibleToUser true Visible  false invisible
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // webView must already exist. Becoming visible scrolls the page by one pixel.
            webView.scrollBy(0, 1);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReload(RefreshWebEvent refreshWebEvent) {
        if (refreshWebEvent != null) {
            if (agentWeb != null && agentWeb.getUrlLoader() != null) {
                agentWeb.getUrlLoader().reload();
            }
        }
    }

    /**
     * The fixed fields route the login to the commodity scheme. A promotion jump sends promotionId
     * and an optional groupId instead of commodityid and puts the same two booleans again.
     */
    public void loginAndJump(String comId, String promotionId, String groupId){
        Bundle bundle = new Bundle();
        bundle.putString("type", "shopapp");
        bundle.putString("task", "scheme");
        bundle.putString("taskdata", "commodity");
        bundle.putString("sourcePosition", PayCreater.getInstance().getSourcePosition());
        bundle.putBoolean("isBookPay", isBookPay);
        bundle.putBoolean("isBookShop", PayCreater.getInstance().isBookShop());
        if (CommonUtils.checkString(promotionId)){
            bundle.putString("promotionId", promotionId);
            if (CommonUtils.checkString(groupId)){
                bundle.putString("groupId", groupId);
            }
            bundle.putBoolean("isBookPay", isBookPay);
            bundle.putBoolean("isBookShop", PayCreater.getInstance().isBookShop());
        }else {
            bundle.putString("commodityid", comId);
        }
        PayCreater.getInstance().callBack.login(bundle);
    }

}
