/*
 * Hosts a web page whose JavaScript bridge messages launch app scheme routes. Message type 10 also
 * sets isChange. On the next resume, after token cookies are synced, a set flag with a live web
 * view and a logged-in user triggers the page function window.Hybrid.exchangeCourse once.
 */
package com.evdanix.cyleria.ui.home;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.evdanix.tool_core.R;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.waplogin.BaseWebViewActivity;

import app.facade.UserInfoHelper;
import pay.utils.WebCookieHelper;

public class ClassChangeWebActivity extends BaseWebViewActivity{
    /**
     * Set only by message type 10 in dealWithJs and cleared only after onResume has made the
     * JavaScript call.
     */
    private boolean isChange=false;
    @Override
    public void initDataBeforeView() {
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true,0.2f).statusBarColor(R.color.cl_ffffff).navigationBarEnable(false).fullScreen(false).keyboardEnable(true).keyboardMode(32).init();
    }

    @Override
    public boolean webViewClient(String url) {
        return true;
    }

    @Override
    public boolean back(String url) {
        return true;
    }



    @Override
    public void dealWithJs(int methodType, JSONObject json) {
        Bundle bundle;
        // Each message type builds its own Bundle. Type 10 passes four string extras to route
        // 61591, type 27 passes one to route 61593, and any other type is ignored.
        switch (methodType) {
            case 10:
                isChange = true;
                bundle = new Bundle();
                bundle.putString("type", "lorlevia");
                bundle.putString("task", "finish");
                bundle.putString("scene", "my_index");
                bundle.putString("position","r_xsydzc_homeregister");
                SchemeHelper.startScheme(61591,bundle);
                break;
            case 27:
                bundle = new Bundle();
                bundle.putString("index", "class");
                SchemeHelper.startScheme(61593,bundle);
                break;
            default:
                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        WebCookieHelper.syncTokenCookies();
        // If the user is not logged in or the web view is null, the flag stays set, so the call is
        // retried on a later resume.
        if(isChange&& agentWeb!=null && UserInfoHelper.isLogin2()) {
            agentWeb.getJsAccessEntrace().quickCallJs("window.Hybrid.exchangeCourse");
            isChange = false;
        }
    }
}
