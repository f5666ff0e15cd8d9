/*
 * Shows a web page in a WebView, taking its address from the "qqUrl" Intent extra and copying the
 * page title into the bar title. initResources must run before initOpration and the retry
 * listener, since both read url and mContext. When offline, the first load reads only from cache.
 * A load error hides the WebView, shows the no-network layout and loads the empty_html asset page,
 * and the retry button reloads the URL once a network is present.
 */
package com.evdanix.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.video.base.BaseActivity;
import com.evdanix.video.utils.NetworkUtils2;
import com.evdanix.video.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.umeng.analytics.MobclickAgent;

/*
 * QQ聊天界面
 */
@NBSInstrumented
public class QQChatActivity extends BaseActivity implements TraceFieldInterface {
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_qqchat);

    }

    private WebView web_qqchat;
    private LinearLayout action_bar_back;
    private TextView bar_title, tv_bar_right;
    private RelativeLayout rl_right;
    private ImageView iv_bar_right;
    private String url;

    @Override
    public void initView() {
        web_qqchat = (WebView) this.findViewById(R.id.web_qqchat);
        iv_bar_right = (ImageView) this.findViewById(R.id.iv_bar_right);
        bar_title = (TextView) this.findViewById(R.id.bar_title);
        tv_bar_right = (TextView) this.findViewById(R.id.tv_bar_right);
        action_bar_back = (LinearLayout) this.findViewById(R.id.action_bar_back);
        rl_right = (RelativeLayout) this.findViewById(R.id.rl_right);
        // Both right-side bar items are hidden, so this screen only uses the back button and the
        // title.
        tv_bar_right.setVisibility(View.GONE);
        againbutton = (Button) this.findViewById(R.id.againbutton);
        nonetworkLayout = (RelativeLayout) this.findViewById(R.id.nonetwork_layout);
        rl_right.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // The second setOnClickListener replaces the first, so retry clicks reach the anonymous
        // listener below and never onClick.
        action_bar_back.setOnClickListener(this);
        againbutton.setOnClickListener(this);
        againbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (NetworkUtils2.hasNetwork(mContext)) {
                    nonetworkLayout.setVisibility(View.GONE);
                    // Cache mode is reset because initOpration may have left it at LOAD_CACHE_ONLY
                    // when the screen was opened offline.
                    web_qqchat.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    web_qqchat.loadUrl(url);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.ssx_no_net), Toast.LENGTH_SHORT);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void initOpration() {
        web_qqchat.setWebChromeClient(new WebChromeClient());
        // JavaScript is enabled for the page while all file-URL access is turned off.
        web_qqchat.getSettings().setJavaScriptEnabled(true);
        web_qqchat.getSettings().setAllowFileAccess(false);
        web_qqchat.getSettings().setAllowFileAccessFromFileURLs(false);
        web_qqchat.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web_qqchat.getSettings().setDefaultTextEncodingName("UTF-8");
        WebSettings.RenderPriority renderpriority = WebSettings.RenderPriority.HIGH;
        web_qqchat.getSettings().setRenderPriority(renderpriority);
        // Offline, LOAD_CACHE_ONLY lets a previously cached copy of the page load without the
        // network.
        if (NetworkUtils2.hasNetwork(mContext)) {
            web_qqchat.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            web_qqchat.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        web_qqchat.loadUrl(url);
        NBSWebLoadInstrument.setWebViewClient(web_qqchat, new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The empty_html asset page loaded after an error is skipped here, so it neither
                // shows the progress dialog nor makes the WebView visible again over the
                // no-network layout.
                if (!"file:///android_asset/empty_html.html".equals(url)) {
                    showProgressDialog_SSX(null);
                    web_qqchat.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title is left unchanged for the empty_html page. The dialog is dismissed for
                // every page, so the page loaded after an error also closes it.
                if (!"file:///android_asset/empty_html.html".equals(url)) {
                    bar_title.setText(web_qqchat.getTitle());
                }
                dismissProgressDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On error the no-network layout replaces the WebView, and the empty_html asset
                // page is loaded so the failed page is not shown.
                nonetworkLayout.setVisibility(View.VISIBLE);
                web_qqchat.setVisibility(View.GONE);
                web_qqchat
                        .loadUrl("file:///android_asset/empty_html.html");

            }
        });
    }

    private RelativeLayout nonetworkLayout;
    private Context mContext;
    private Button againbutton;

    @Override
    public void initResources() {
        mContext = this;
        // url is read once here and reused by the first load and by every retry.
        url = getIntent().getStringExtra("qqUrl");
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the back button is handled here, and it closes the screen.
        if (v.getId() == R.id.action_bar_back) {
            this.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is resumed and paused together with the activity.
        web_qqchat.onResume();
        // Page statistics are recorded under the name WebTeacherActivity, and onPageStart here
        // pairs with onPageEnd in onPause.
        MobclickAgent.onPageStart("WebTeacherActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WebTeacherActivity");
        MobclickAgent.onPause(this);
        web_qqchat.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed and the field cleared, so no method may use web_qqchat after
        // this.
        web_qqchat.destroy();
        web_qqchat = null;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // These lifecycle overrides only notify the NBS monitoring agent and then call the
        // superclass.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
