package com.evdanix.recruit.ui.webview.view;

import com.alibaba.fastjson.JSONObject;
import com.evdanix.tool_core.waplogin.BaseWebViewActivity;

/**
 * The recruitment web page (a job's detail, the job words, the scheme link recruit_web): shows the
 * page of the extra "url"; its links open in the page, and back goes back in its history first.
 */
public class WebViewActivity extends BaseWebViewActivity {

    @Override
    public void dealWithJs(int methodType, JSONObject json) {
    }

    @Override
    public boolean webViewClient(String url) {
        return true;
    }

    @Override
    public boolean back(String url) {
        return true;
    }
}
