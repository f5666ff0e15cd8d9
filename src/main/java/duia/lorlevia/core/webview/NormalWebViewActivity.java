/*
 * Shows the web page named by the intent's "url" extra inside an AgentWeb view, with a title bar
 * whose right button either shares the page or looks up mailing progress, plus an optional
 * consultation button. initDataBeforeView reads the extras into fields, and initWebView then
 * builds the web view into the views that findView located, so findView must run before it.
 * Main-frame navigations pass through webViewClient, which updates the shared url and title fields
 * and hands off to HandelUrl. HandelUrl may close the screen on a JSON result embedded in the URL
 * instead of loading the page. The back button and the back key both test the current url to
 * choose between finishing and going back in web history.
 */
package duia.lorlevia.core.webview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.library.share.ShareUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.api.ReuseCoreApi;
import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.ActivityStackHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.SchemeHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.TimeHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.XNHelper;
import com.evdanix.tool_core.entity.AddressMarkEntity;
import com.evdanix.tool_core.net.BaseModel;
import duia.lorlevia.core.net.DataCallback;
import duia.lorlevia.core.utils.DateUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.waplogin.IntentUtils;
import duia.lorlevia.duiacore.R;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 普通Webview，基于AgentWebview
 */
@NBSInstrumented
public class NormalWebViewActivity extends DActivity implements DialogListeners.DialogClickListener, TraceFieldInterface {

    /**
     * Created in initWebView; the lifecycle overrides and back handling dereference it, so they
     * rely on initWebView having run first.
     */
    private AgentWeb mAgentWeb;

    private TextView tv_title;
    private RelativeLayout rl_back;
    private RelativeLayout rl_content;
    private TextView tv_title_right;

    /**
     * Starts as the "url" extra and is replaced by each main-frame navigation except notice pages;
     * both back paths and HandelUrl read the current value.
     */
    private String url;
    /**
     * Fallback title: overwritten with the WebView's title on each navigation and put back into
     * tv_title when the back button is pressed.
     */
    private String title;
    private String urlType;
    /**
     * isShare takes priority over isShowJSDZ when deciding what the right title button does.
     */
    private boolean isShare;
    private boolean isShowZX;
    private boolean isShowJSDZ;
    private TextView tv_jpush_zx;
    /**
     * shareUrl stays the opening URL even after in-page navigation; shareTitle is filled from the
     * first page title only when the extra gave none.
     */
    private String shareUrl;
    private String shareTitle;
    /**
     * Defaults to 0 when the extra is absent, and is sent both to the address lookup and into the
     * logistic detail URL.
     */
    private int activityId;
    private String mSharePicUrl;

    /**
     * 默认关闭时若没有首页则回到首页
     */
    private boolean goMain = true;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_normal_webview;
    }

    @Override
    public void initDataBeforeView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        shareUrl = url;
        shareTitle = title;
        isShare = getIntent().getBooleanExtra("isShare", false);
        isShowZX = getIntent().getBooleanExtra("isShowZX", false);
        isShowJSDZ = getIntent().getBooleanExtra("isShowJSDZ", false);
        activityId = getIntent().getIntExtra("activityId", 0);
        urlType = getIntent().getStringExtra("urlType");
        // Defaults to true, so finish routes to the main screen unless a caller opts out.
        goMain = getIntent().getBooleanExtra("goMain", true);
        mSharePicUrl = getIntent().getStringExtra("sharePicUrl");
        // An empty or missing url closes the screen at once; since goMain is already read, that
        // finish can also route to the main screen.
        if (!StringUtils2.isNotEmpty(url)) {
            finish();
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_title = FBIA(R.id.tv_title);
        rl_content = FBIA(R.id.rl_content);
        rl_back = FBIA(R.id.rl_back);
        tv_title_right = FBIA(R.id.tv_title_right);
        tv_jpush_zx = FBIA(R.id.tv_jpush_zx);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initWebView();
    }

    public void initWebView() {
        // Clearing the container first keeps a repeated call from stacking a second web view on
        // the old one.
        rl_content.removeAllViews();
        // Layout params of -1 are MATCH_PARENT; closeWebViewClientHelper makes the custom
        // webViewClient the only client, and go(url) starts the first load.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setReceivedTitleCallback(receivedTitleCallback)
                .setWebViewClient(webViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setMainFrameErrorView(R.layout.webview_nonet_layout, -1)
                .setSecurityType(AgentWeb.SecurityType.strict) //严格模式
                .closeWebViewClientHelper() //关闭 AgentWeb 的多 WebViewClient 使用模式。
                .createAgentWeb()
                .ready()
                .go(url);

        //通过是否显示右按钮判断是否分享或者寄送进度
        if (isShare) {
            tv_title_right.setVisibility(View.VISIBLE);
            tv_title_right.setText("分享");
        } else if (isShowJSDZ) {
            tv_title_right.setVisibility(View.VISIBLE);
            tv_title_right.setTextColor(getResources().getColor(R.color.cl_47c88a));
            tv_title_right.setText("寄送进度");
        } else {
            tv_title_right.setVisibility(View.GONE);
        }
        // The consultation button is only ever shown here, never hidden, so its default visibility
        // comes from the layout.
        if (isShowZX) {
            tv_jpush_zx.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        ClickHelper.setOnClick(rl_back, this);
        ClickHelper.setOnClick(tv_title_right, this);
        ClickHelper.setOnClick(tv_jpush_zx, this);
    }

    @Override
    public void onClick(View view) {
        // The enter call is paired with an exit call on every path; the early no-network return
        // below makes its own exit call for that reason.
        NBSEventTraceEngine.onClickEventEnter(view, this);//统计代码
        int i = view.getId();
        if (i == R.id.rl_back) {
            // Notice, appointment and wallet pages and the two custom schemes close outright
            // instead of stepping back; onKeyDown keeps the same list, so change both together.
            if (url.contains("duiaBbs/g-p/noticInfo")
                    || url.contains("/appointmentShow?")
                    || url.contains("co.baifubao.com")
                    || url.startsWith("baiduwallet://")
                    || url.startsWith("ahm://")) {
                finish();
            } else {
                //订单列表也要finish
                if (url.contains(".learnapp.example/wap/order/list") || !mAgentWeb.back()) {
                    finish();
                }
                // Restores the saved title; onPageFinished may replace it once the earlier page
                // has loaded.
                tv_title.setText(title);
            }

        } else if (i == R.id.tv_title_right) {
            //分享
            if (isShare) {
                shareImage();
            } else if (isShowJSDZ) {
                // The lookup needs the network, so it is checked before any request is made.
                if (!NetworkUtils2.isNetworkAvailable(this)) {
                    ToastHelper2.showToast("请检查网络状态");
                    NBSEventTraceEngine.onClickEventExit();//statistics
                    return;
                }
                //寄送进度
                jumpToAddressMark();
            }

        } else if (i == R.id.tv_jpush_zx) {
            XNHelper.openConsultation(this, SkuHelper2.getInstance().getSkuId(), "普通消息/链接web页咨询");
        }
        NBSEventTraceEngine.onClickEventExit();//统计代码
    }

    @Override
    public void onPause() {
        // The web view is paused before super and resumed before super, keeping its timers in step
        // with the activity.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Same list as the back button, except that the order list is not forced to finish here.
        if (url.contains("duiaBbs/g-p/noticInfo") || url.contains("/appointmentShow?")
                || url.contains("co.baifubao.com")
                || url.startsWith("baiduwallet://")
                || url.startsWith("ahm://")) {
            finish();
            return true;
        } else {
            // AgentWeb consumes the back key while it has history.
            if (mAgentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        }
        // With no web history left, the default back handling closes the activity.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // super.finish runs first; then, when goMain is set and no main activity is on the stack,
        // the scheme jump opens one so the app is not left empty.
        super.finish();
        if (!ActivityStackHelper.getInstance().hasMainActivity() && goMain) {
            SchemeHelper.jump(3992, 61593, null);
        }
    }

    private ChromeClientCallbackManager.ReceivedTitleCallback receivedTitleCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String s) {
            // An empty received title falls back to the title field; for example a page with no
            // title tag shows the extra's title.
            if (StringUtils2.isNotEmpty(s)) {
                tv_title.setText(s);
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = s;
                }
            } else {
                tv_title.setText(title);
            }
        }
    };

    /**
     * 捕捉页面内跳转的URL
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @TargetApi(21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // Sub-frame requests return false so the WebView loads them itself without the routing
            // below.
            if (null != webResourceRequest && !webResourceRequest.isForMainFrame()) {
                return false;
            }
            if (null != webResourceRequest && null != webResourceRequest.getUrl()) {
                String s = webResourceRequest.getUrl().toString();
                if (StringUtils2.isNotEmpty(s)) {
                    shouldOverrideUrlLoading(webView, s);
                }
            }
            // A main-frame request always returns true because the String overload has already
            // either loaded the page through HandelUrl or opened another screen. Returning false
            // here would make the WebView load the same URL a second time.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // b stays true on every path except the catch, which hands the URL back to the
            // WebView.
            boolean b = true;
            if (StringUtils2.isNotEmpty(s)) {
                // url follows every in-page navigation but a notice page, so the back button and
                // back key test the latest page here, not the one the activity was opened with.
                title = webView.getTitle();

                // Notice pages open in a new instance of this activity; url is not changed, so
                // this screen keeps its page and its back rules.
                if (s.contains("duiaBbs/g-p/noticInfo")) {
                    Intent intent = new Intent(NormalWebViewActivity.this, NormalWebViewActivity.class);
                    intent.putExtra("url", s);
                    intent.putExtra("title", title);
                    startActivity(intent);
                } else {
                    url = s;
                    try { // try to resolve baiduwallet://
                        // Custom schemes go to an external app only when one resolves the intent,
                        // and this screen then closes; otherwise nothing loads, and returning true
                        // keeps the WebView from trying the scheme.
                        if (s.startsWith("baiduwallet://") || s.startsWith("ahm://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                            if (StringUtils2.isResolvable(intent)) {
                                startActivity(intent);
                                finish();
                            }
                            return b;
                        }
                    } catch (Exception ex) {
                        // A failure while parsing or starting the intent returns false, letting
                        // the WebView attempt the URL itself.
                        return false;
                    }
                    HandelUrl(webView, url);
                }
            }
            return b;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The local title shadows the field, so the field keeps the value saved at navigation
            // time.
            String title = view.getTitle();
            if (StringUtils2.isNotEmpty(title)) {
                tv_title.setText(title);
            }
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };

    /**
     * 解析URL中的JSON参数并处理，没有参数时直接加载
     */
    public void HandelUrl(WebView webView, String url) {
        try {
            // Decodes the URL so that percent-encoded JSON becomes readable; for example
            // "...?p=%7B%22comId%22%3A%22123%22%7D" decodes to ...?p={"comId":"123"}, and %20 goes
            // to + and back to a space.
            String encodedUrl = url.replaceAll("%20", "\\+")
                    .replaceAll(":", "%3A")
                    .replaceAll("/", "%2F");
            String decodeURL = URLDecoder.decode(encodedUrl, "utf-8");
            // The greedy pattern spans from the first { to the last }, so the whole embedded
            // object, {"comId":"123"} above, is one match.
            Pattern compile = Pattern.compile("\\{.*\\}", Pattern.CASE_INSENSITIVE);
            Matcher matcher = compile.matcher(decodeURL);
            if (matcher.find()) {
                // Malformed JSON throws, reaching the catch, which loads the URL normally.
                JSONObject jsonObject = JSON.parseObject(matcher.group());
                String orderId = jsonObject.getString("orderId");
                String comId = jsonObject.getString("comId");
                String status = jsonObject.getString("status");
                String classId = jsonObject.getString("classId");// 未使用

                // comId wins over status; only when neither key is present does the page load.
                if (StringUtils2.isNotEmpty(comId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "lorlevia");
                    bundle.putString("task", "scheme");
                    bundle.putString("taskdata", "commodity");
                    bundle.putString("commodityid", comId);
                    SchemeHelper.jumpWithModel(3993, 61591, bundle,
                            "goods_list", "r_spxqyzcwz_goodsregister");
                    finish();
                } else if (StringUtils2.isNotEmpty(status)) {
                    // "0" shows success and, for urlType "12" or "13", records the matching order
                    // event; any other status value finishes with no toast.
                    if (status.equals("0")) {
                        ToastHelper2.showToast("操作成功！");
                        if ("12".equals(urlType)) {
                            StatisticsHelper.trackOrderList();
                        } else if ("13".equals(urlType)) {
                            StatisticsHelper.trackOrderDetail();
                        }
                    } else if (status.equals("1")) {
                        ToastHelper2.showToast("操作失败！");
                    }
                    finish();
                } else {
                    webView.loadUrl(url);
                }

            } else {
                // A URL with no JSON block is loaded here. This is the only place a normal in-page
                // navigation actually loads: shouldOverrideUrlLoading returns true after this call,
                // so the WebView does not load it a second time.
                webView.loadUrl(url);
            }
        } catch (Exception e) {
            // Any failure in decoding or parsing falls back to loading the URL unchanged.
            e.printStackTrace();
            webView.loadUrl(url);
        }
    }

    private void shareImage() {
        // Without a "sharePicUrl" extra the share uses a fixed app icon URL; shareTitle may be
        // filled from the page title.
        if (mSharePicUrl == null || TextUtils.isEmpty(mSharePicUrl)) {
            ShareUtils.shareFull(NormalWebViewActivity.this, getString(R.string.duia_share_app_name), shareTitle,
                    "http://img.learnapp.example/app/icon/app_icon.png", shareUrl, R.drawable.v3_0_ic_share_launcher, null, null);
        } else {
            ShareUtils.shareFull(NormalWebViewActivity.this, getString(R.string.duia_share_app_name), shareTitle,
                    mSharePicUrl, shareUrl, R.drawable.v3_0_ic_share_launcher, null, null);
        }
    }

    /**
     * 寄送进度
     */
    private void jumpToAddressMark() {
        // The result arrives asynchronously; every miss, whether null data, a failure model or an
        // error, shows the same no-logistics toast.
        ReuseCoreApi.getMarkAddress(activityId, new DataCallback<AddressMarkEntity>() {
            @Override
            public void onSuccess(AddressMarkEntity object) {
                if (object != null) {
                    //标记地址埋点
                    StatisticsHelper.trackAddressMark();

                    //区分第一天,和第超过一天
                    long lastTime = ResumeHelper.getLastTime();
                    // The first-day event fires once per calendar day: when the stored time is on
                    // a different day it is tracked and the stored time is moved to now.
                    long currentTime = TimeHelper.getCurrentTime();
                    if (!DateUtils.isSameDay(currentTime, lastTime)) {
                        StatisticsHelper.trackAddressMarkFirstDay();
                        ResumeHelper.setLastTime(currentTime);
                    }



                    // Only a record with a courier number opens a new instance of this activity on
                    // the logistic detail URL built from activityId.
                    if (StringUtils2.isNotEmpty(object.getCourierNum())) {
                        Intent intent = new Intent(NormalWebViewActivity.this, NormalWebViewActivity.class);
                        intent.putExtra("url", IntentUtils.goLogisticDetail(activityId + ""));
                        startActivity(intent);
                    } else {
                        ToastHelper2.showToast("你还没有物流信息");
                    }
                } else {
                    ToastHelper2.showToast("你还没有物流信息");
                }
            }

            @Override
            public void onFailure(BaseModel model) {
                ToastHelper2.showToast("你还没有物流信息");
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper2.showToast("你还没有物流信息");
            }
        });
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports to the tracing agent before calling super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop report the activity's class name so the agent can follow whether the app
        // is in the foreground.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
