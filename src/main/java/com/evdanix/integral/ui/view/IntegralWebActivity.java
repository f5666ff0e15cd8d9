/*
 * Hosts a points web page in an AgentWeb container and adjusts native title-bar controls to the
 * URL being shown. Launch extras are read first, then the web view is built, loads url, and
 * exposes an IntegralJsBridge to page scripts as supportJs. The WebViewClient keeps every
 * navigation inside the view and, after each load, updates the detail button and the subject
 * arrow. Tapping the title while the arrow is visible asks the page for its current subject and
 * opens SelectSkuActivity. A result with code 200 is then pushed back to the page through
 * window.Hybrid.choiceSubject.
 */
package com.evdanix.integral.ui.view;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.evdanix.integral.R;
import com.evdanix.integral.ui.presenter.IntegralJsBridge;
import com.evdanix.module_frame.integral.IntgHelper;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import app.integral.contract.IntegralContract;

import pay.freelogin.CommonUtils;
import pay.utils.WebCookieHelper;

/**
 * 积分在webview中的页面
 */
public class IntegralWebActivity extends DActivity implements Callbacks.ClickListener, IntegralContract.MessageView {
    private static final int REQUEST_SELECT_SKU = 200;          //选择学科的请求code
    private String url;                                         //路径
    private AgentWeb agentWeb;                                  //web 容器
    private String wxPath;                                      //小程序路径
    private Bundle jumpBundle;                                  //跳转参数
    private TextView titleView, detailView;                     //标题 积分详情
    private ImageView rightImage, downMoreImage;              //右上角图片 下拉更多
    private RelativeLayout webContainer;                        //webview容器
    private boolean showIntgCenterBtn = false;                  //是否展示跳转的积分中心按钮


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.intg_activity_integral_webview;
    }

    @Override
    public void findView(View contentView, Bundle savedInstanceState) {
        titleView = (TextView) FBIA(R.id.tv_title);
        webContainer = (RelativeLayout) FBIA(R.id.rl_content);
        rightImage = (ImageView) FBIA(R.id.iv_top_right);
        downMoreImage = (ImageView) FBIA(R.id.iv_downMore);
        detailView = (TextView) FBIA(R.id.tv_integral_detail);
    }

    @Override
    public void initDataBeforeView() {
        url = getIntent().getStringExtra("url");
        wxPath = getIntent().getStringExtra("wx_path");
        jumpBundle = getIntent().getBundleExtra("jumpBundle");
        showIntgCenterBtn = getIntent().getBooleanExtra("showIntgCenterBtn", false);
        Log.e("积分", "原url0000:" + url);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {
        // All three views route their taps into onClick, which tells them apart by view id.
        BindingClickHelper.subscribeClicks(FBIA(R.id.iv_back), this);
        BindingClickHelper.subscribeClicks(titleView, this);
        BindingClickHelper.subscribeClicks(detailView, this);
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        // Clearing the container first leaves only the web view that AgentWeb adds to this parent;
        // the -1, -1 layout params are MATCH_PARENT for both width and height.
        webContainer.removeAllViews();
        // If the main page fails to load, the view shows intg_webview_nonet_layout instead of the
        // page.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        if (CommonUtils.checkString(title) && titleView != null) {
                            // Titles longer than 12 characters are cut to their first 12
                            // characters with "..." appended.
                            if (title.length() > 12) {
                                titleView.setText(title.substring(0, 12) + "...");
                            } else {
                                titleView.setText(title);
                            }

                        }
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.intg_webview_nonet_layout, -1)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready().go(url);
        // The bridge is registered after go(url) has started loading. It receives this activity
        // twice, together with jumpBundle and wxPath from the launch intent.
        agentWeb.getJsInterfaceHolder().addJavaObject("supportJs", new IntegralJsBridge(this, this, jumpBundle, wxPath));
    }


    /**
     * As a field initializer, this runs when the activity is constructed, so the client already
     * exists when initView passes it to AgentWeb.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @RequiresApi(api = 21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This overload forwards the URL string to the older overload and always returns true,
            // so the web view never follows a link by itself. A request without a usable URL is
            // consumed and dropped.
            if (request != null && request.getUrl() != null && CommonUtils.checkString(request.getUrl().toString())) {
                shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL checks are substring tests. A URL containing score/convert? shows the detail
            // button labelled 积分明细; any other URL shows 积分中心 only when showIntgCenterBtn was set.
            // For example, .../score/convert/books has no ? right after convert, so it doesn't get
            // 积分明细 but does show the arrow.
            if (url.contains("score/convert?")) {
                detailView.setVisibility(View.VISIBLE);
                detailView.setText("积分明细");
            } else {
                if (!showIntgCenterBtn) {
                    detailView.setVisibility(View.GONE);
                } else {
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText("积分中心");
                }

            }
            if (url.contains("score/convert/books")) {
                downMoreImage.setVisibility(View.VISIBLE);
            } else {
                downMoreImage.setVisibility(View.GONE);
            }
            // Loading the URL here and returning true is what keeps every navigation inside this
            // web view.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 设置页面标题
            String title = view.getTitle();
            if (CommonUtils.checkString(title)) {
                if (title.length() > 12) {
                    titleView.setText(title.substring(0, 12) + "...");
                } else {
                    titleView.setText(title);
                }
            }
            // The button and arrow rules repeat here because some loads never pass through
            // shouldOverrideUrlLoading, such as the first load started by go(url).
            if (url.contains("score/convert?")) {
                detailView.setVisibility(View.VISIBLE);
                detailView.setText("积分明细");
            } else {
                if (!showIntgCenterBtn) {
                    detailView.setVisibility(View.GONE);
                } else {
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText("积分中心");
                }
            }
            if (url.contains("score/convert/books")) {
                downMoreImage.setVisibility(View.VISIBLE);
            } else {
                downMoreImage.setVisibility(View.GONE);
            }
            Log.e("积分", "原url:" + url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 carries the chosen subject. collegeId and skuId default to 0 when
        // absent, and all three values reach the page's window.Hybrid.choiceSubject as strings.
        if (resultCode == 200) {
            int collegeId = data.getIntExtra("collegeId", 0);
            int skuId = data.getIntExtra("skuId", 0);
            String skuName = data.getStringExtra("name");
            //browser jsBridge
            agentWeb.getJsAccessEntrace().quickCallJs("window.Hybrid.choiceSubject", collegeId + "", skuId + "", skuName);

        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Back first walks the web history; the activity closes only when agentWeb.back()
            // finds nothing to go back to.
            if (agentWeb != null && !agentWeb.back()) {
                finish();
            }
        } else if (v.getId() == R.id.tv_title) {
            // The title acts as a subject picker only while the arrow is visible, which is on
            // score/convert/books pages. Passing an empty message opens the picker without a
            // commodity id.
            if (downMoreImage.getVisibility() == View.VISIBLE) {
                showMessage("");
            }
        } else if (v.getId() == R.id.tv_integral_detail) {
            // The action follows the button's current label, which the WebViewClient sets on each
            // navigation.
            if (detailView.getText().toString().equals("积分明细")) {
                startActivity(new Intent(this, IntegralDetailActivity.class));
            } else if (detailView.getText().toString().equals("积分中心")) {
                IntgHelper.getInstance().getIntgCallBack().jumpIntegralCenterNewActivity(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Any error while tearing down the web view is printed, so super.onDestroy still runs.
        try {
            agentWeb.getWebLifeCycle().onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 为了使能返回网页的上一页，需重写该方法
        // AgentWeb consumes the key when the page can go back; otherwise the default handling
        // runs.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        try {
            Log.e("积分onresume", agentWeb.getWebCreator().getWebView().getUrl());
            // After a resume, a page whose URL contains one of six score paths (prize list, prize
            // draw, convert details for resume, jobs or entity, voucher) is reloaded. A null URL
            // throws inside the try, and the exception is swallowed.
            if (agentWeb.getWebCreator().getWebView().getUrl().contains("/score/prizelist") || agentWeb.getWebCreator().getWebView().getUrl().contains("/score/prizedraw") || agentWeb.getWebCreator().getWebView().getUrl().contains("/score/convert/details/resume") || agentWeb.getWebCreator().getWebView().getUrl().contains("/score/convert/details/jobs") || agentWeb.getWebCreator().getWebView().getUrl().contains("/score/convert/details/entity") || agentWeb.getWebCreator().getWebView().getUrl().contains("/score/voucher")) {
                Log.e("积分onresume+刷新webview", agentWeb.getWebCreator().getWebView().getUrl());
                agentWeb.getWebCreator().getWebView().reload();
            }
        } catch (Exception e) {

        }


        super.onResume();
        // Token cookies are synced on every resume, after any reload above has been requested.
        WebCookieHelper.syncTokenCookies();
    }

    @Override
    public void showMessage(String message) {

        // SelectSkuActivity is opened inside the callback, so the picker starts only after the
        // page script returns a value.
        agentWeb.getJsAccessEntrace().callJs("window.Hybrid.currentSubject()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String subjectStr) {
                Intent intent = new Intent(IntegralWebActivity.this, SelectSkuActivity.class);
                // Both ids stay -1 when the page returns nothing or when any parsing step fails.
                int collegeId = -1;
                int skuId = -1;
                if (CommonUtils.checkString(subjectStr)) {
                    try {
                        // The page returns a JSON-encoded string, so backslashes and slashes are
                        // removed and the outer quote characters are cut off before parsing. For
                        // example, "{\"collegeId\":3,\"skuId\":7}" becomes
                        // {"collegeId":3,"skuId":7}.
                        subjectStr = subjectStr.replaceAll("\\\\", "").replaceAll("\\/", "");
                        String subjectStr2 = subjectStr.substring(1, subjectStr.length() - 1);
                        JsonParser parser = new JsonParser();
                        JsonObject element = (JsonObject) parser.parse(subjectStr2);
                        collegeId = element.get("collegeId").getAsInt();
                        skuId = element.get("skuId").getAsInt();
                        // 学科解析成功后才带上商品 id
                        try {
                            // commodityId is added only when message parses as an int; a
                            // non-numeric message is skipped without an error.
                            if (CommonUtils.checkString(message)) {
                                intent.putExtra("commodityId", Integer.parseInt(message));
                            }
                        } catch (Exception e) {

                        }
                    } catch (Exception e) {
                    }
                }
                intent.putExtra("collegeId", collegeId);
                intent.putExtra("skuId", skuId);
                // The chosen subject comes back through onActivityResult.
                startActivityForResult(intent, REQUEST_SELECT_SKU);
            }
        });
    }
}
