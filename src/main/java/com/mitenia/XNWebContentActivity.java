/*
 * Shows one web page inside an embedded WebView, with its address taken from the "loadUrl" intent
 * extra. onCreate finds the views and colours the title bar from the "xnsetting" preferences. It
 * then configures and loads the WebView and binds the clicks. The lifecycle callbacks pass resume
 * and pause on to the WebView and destroy it at the end. The reload area retries the stored
 * address when the network is up, the back area closes the screen, and the two progress-dialog
 * methods share one dialog field.
 */
package com.mitenia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import com.evdanix.res.R;
import com.evdanix.xn.AppUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 展示链接页面内容
 */
@NBSInstrumented
public class XNWebContentActivity extends Activity implements View.OnClickListener {

    /**
     * Holds the extra as received until configureWebView rewrites it to carry a scheme, so later
     * reloads use the prefixed form.
     */
    private String loadUrl;
    private RelativeLayout webViewBar;
    private LinearLayout actionBarBack;
    private TextView backTitle;
    TextView barTitle;
    private RelativeLayout moreLayout;

    private ProgressDialog progressDialog;

    LinearLayout reloadLayout;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.xn_activity_intentwebview);
        loadUrl = getIntent().getStringExtra("loadUrl");
        webView = (WebView) this.findViewById(R.id.webview);
        reloadLayout = (LinearLayout) this.findViewById(R.id.webnote);
        webViewBar = (RelativeLayout) this.findViewById(R.id.webview_bar);
        actionBarBack = (LinearLayout) this.findViewById(R.id.action_bar_back);
        backTitle = (TextView) this.findViewById(R.id.back_title);
        barTitle = (TextView) this.findViewById(R.id.bar_title);
        moreLayout = (RelativeLayout) this.findViewById(R.id.xn_rl_more);
        
        SharedPreferences sp = getSharedPreferences("xnsetting", Context.MODE_PRIVATE);      
        // When keys are absent, the defaults are a light grey bar and black title text; the back
        // title is only made visible when "bbtvisible" is stored as true, otherwise the layout's
        // own visibility stays.
        webViewBar.setBackgroundColor(sp.getInt("barlayoutcolor", 0xfff5f5f5));
        barTitle.setTextColor(sp.getInt("bartitlecolor", 0xff000000));
        if(sp.getBoolean("bbtvisible", false)){
        	backTitle.setVisibility(View.VISIBLE);
        }

        // Must run after webView and loadUrl are assigned above, because it reads both.
        configureWebView();

        bindClickListeners();

    }

    /**
     * 配置WebView,加载URL
     */
	private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Online, pages follow normal cache rules; offline, cached copies are used even when stale
        // before the network is tried.
        if (AppUtils.isNetworkAvailable(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        String lowerUrl = loadUrl.toLowerCase(Locale.US);
        if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
            loadUrl = "http://" + loadUrl;
        }
        webView.loadUrl(loadUrl);
        webView.setWebViewClient(new XNWebViewClient(this));
        VdsAgent.setWebChromeClient(webView, new XNWebChromeClient(this));
    }

    /**
     * 给各个空间绑定监听器
     */
    private void bindClickListeners() {
        reloadLayout.setOnClickListener(this);
        actionBarBack.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is destroyed after the activity's own teardown and the field cleared so the
        // destroyed view is no longer referenced.
        webView.destroy();
        webView = null;
    }

    /**
     * Builds a new dialog only when none exists or the current one is not showing; this method
     * never calls show() on it.
     */
    public void showProgressDialog() {
        new LoadingDialogHelper(this);
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(this, R.style.ActionSheetDialogStyle_xiaoneng);
        }
    }

    public void dismissProgressDialog() {
        // Dismisses only a showing dialog while the activity is not finishing, then clears the
        // field so the next showProgressDialog builds a fresh one.
        if (progressDialog != null && progressDialog.isShowing() && !this.isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics enter and exit calls bracket the handler, and every branch falls through
        // to the exit call at the end.
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.webnote) {
            //判断是否有网络
            if (AppUtils.isNetworkAvailable(this)) {
                // Reloads the scheme-prefixed start address, not whatever page the WebView has
                // navigated to since.
                webView.loadUrl(loadUrl);
            } else {
                Toast toast = Toast.makeText(this, "世界上最遥远的距离就是没有网,检查设置!", Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast);
            }
        } else if (id == R.id.action_bar_back) {
            this.finish();
        } else if (id == R.id.xn_rl_more) {
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
