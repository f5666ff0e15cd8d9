/*
 * Shows a course live page from a URL passed in the launching Intent. onCreate sets the content
 * view and injects views through xUtils, then reads the "url" extra. It then sets the title, which
 * in turn configures the WebView and loads that URL. Pause and resume are passed to the WebView
 * and reported to Umeng as both page and session events, and the WebView is destroyed together
 * with the activity.
 */
package com.evdanix.lorlevia.ui.classes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 进入班级的课程直播网页模块
 *
 */
@ContentView(R.layout.lorlevia_activity_course_living)
public class CourseLivingActivity extends Activity {
    /**
     * context
     */
    private Context ctx;

    @ViewInject(R.id.classes_teacher_webview)
    private WebView webView;
    /**
     * Filled from the Intent extra "url" by readUrlExtra; it must be set before initWebView runs.
     */
    private String url;
    
    @ViewInject(R.id.class_teacher_frg_progress)
	 DuiaLogoProgress progress;
//-----------------------------------------------------------------


    @ViewInject(R.id.title_com_tv)
    private TextView titleTv;

    private void initExtras() {
    }
  

    private void initTitle() {
        titleTv.setText(getString(R.string.classesact_course));
        // The page starts loading from here, so calling initTitle also starts the load.
        initWebView();
    }

    private void readUrlExtra(){
    	url=getIntent().getStringExtra("url");
    }



    private void initWebView(){
    	webView.getSettings().setJavaScriptEnabled(true);
    	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    	webView.setWebChromeClient(new WebChromeClient());
    	// Shown before loading begins; nothing in this class hides it again.
    	progress.setVisibility(View.VISIBLE);
    	webView.loadUrl(url);
    	
    	LogUtils.e("URL:"+url);
    	webView.setWebViewClient(new CourseWebViewClient(this));
    }

    @OnClick(R.id.title_com_back_iv)
    public void clickBackComIv(View view) {
        onBackPressed();
        finish();
    }



//-----------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用xUtils注解机制 初始化 界面
        ViewUtils.inject(this);
        ctx = this;
		// The URL extra is read before initTitle because initTitle triggers the load; reversing
		// the two would load a null URL.
		readUrlExtra();
		initTitle();
        initExtras();
    }
    
    /**
	 *	@category 释放 webView资源  
	 */
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	webView.destroy();  
    }
    /**
     * @method onPause
     */
    @Override
    public void onPause() {
	    super.onPause();
    	webView.onPause();
    	MobclickAgent.onPageEnd("CourseLivingActivity"); 
        MobclickAgent.onPause(this);
    }
    /**
     * @method onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        if(webView!=null)webView.onResume();
        // The page name is the class name. The page calls and the session calls here pair with the
        // matching calls in onPause.
        MobclickAgent.onPageStart("CourseLivingActivity"); //统计页面
        MobclickAgent.onResume(this);
    }
}
