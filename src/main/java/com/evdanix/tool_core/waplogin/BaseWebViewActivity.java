package com.evdanix.tool_core.waplogin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.tool_core.R;
import com.evdanix.tool_core.base.DActivity;
import com.just.agentweb.AgentWeb;

/**
 * A web page screen with a title bar (back, title, a right icon the subclass may show). The page
 * address and title come in the extras "url" and "title". The page talks to the app through
 * window.supportJs.interactiveFun('{"type":n,"data":{...}}'), which reaches dealWithJs on the main
 * thread. webViewClient says whether a link opens in the page; back whether the back key first
 * goes back in the page's history.
 */
public abstract class BaseWebViewActivity extends DActivity {

    protected AgentWeb agentWeb;
    protected String url;
    protected String intentTitle;
    private TextView titleView;
    private ImageView rightIv;

    public abstract void dealWithJs(int methodType, JSONObject json);

    public abstract boolean webViewClient(String url);

    public abstract boolean back(String url);

    /** The title shown: the one passed in, else the page's own. */
    public String setTitle(String h5Title, String intentTitle) {
        return TextUtils.isEmpty(intentTitle) ? h5Title : intentTitle;
    }

    public ImageView getRightIv() {
        return rightIv;
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.tc_activity_base_webview;
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = FBIA(R.id.tv_web_title);
        rightIv = FBIA(R.id.iv_web_right);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        intentTitle = getIntent().getStringExtra("title");
        titleView.setText(setTitle(null, intentTitle));
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) FBIA(R.id.fl_web_container), new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(new android.webkit.WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return !webViewClient(url);
                    }
                })
                .setWebChromeClient(new android.webkit.WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        titleView.setText(setTitle(title, intentTitle));
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
        agentWeb.getJsInterfaceHolder().addJavaObject("supportJs", new Bridge());
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initListener() {
        FBIA(R.id.iv_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onBackPressed() {
        if (agentWeb != null && back(agentWeb.getWebCreator().getWebView().getUrl()) && agentWeb.back()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    /** The page's calls: a type and its data, handed to dealWithJs on the main thread. */
    private class Bridge {
        @JavascriptInterface
        public String interactiveFun(String param) {
            try {
                final JSONObject message = JSON.parseObject(param);
                final int type = message.getIntValue("type");
                Object data = message.get("data");
                final JSONObject json = data instanceof JSONObject ? (JSONObject) data
                        : data instanceof String && ((String) data).startsWith("{") ? JSON.parseObject((String) data) : null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dealWithJs(type, json);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }
}
