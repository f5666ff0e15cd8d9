/*
 * Shows the teacher page for the class in progress inside a WebView. When the view is created, the
 * fragment injects its annotated views and reads the teacher id from the current class of the
 * hosting ClassesActivity. It then sets up the WebView and loads the teacher URL with that id
 * appended. The lifecycle callbacks pass pause and resume on to the WebView, report page start and
 * end to Umeng analytics, and destroy the WebView when the fragment is destroyed.
 */
package com.evdanix.lorlevia.ui.classes;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.fm.config.UrlConfig;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

/**
 * @category 进入班级的老师信息展示Fragment
 * @viewInject  classes_teacher_webview(webview控件)、class_teacher_frg_progress(自定义加载进度控件)
 * @viewOnClick 无
 * @webview 老师信息模块加入网页
 */
public class ClassesTeacherFragment extends Fragment {

	@ViewInject(R.id.class_teacher_frg_progress)
	 DuiaLogoProgress class_teacher_frg_progress;
	
	/**
	 * context
	 */
    private Context ctx;

    /**
     * Stays 0 when the host has no current class, so the loaded URL then ends in 0.
     */
    private int tearchId=0;
    @ViewInject(R.id.classes_teacher_webview)
	private WebView classes_teacher_webview;
    public ClassesTeacherFragment() {
    }
    
   
    /**
	 * @category 获取正在进行的课程 教师ID
	 */
    private void initData(){
    	// The cast requires the fragment to be hosted by ClassesActivity; any other host throws
    	// ClassCastException here.
    	Classes currentClasses=((ClassesActivity)getActivity()).getCurrentClasses();
		if(currentClasses!=null)
			tearchId=currentClasses.getTeacherId();
    }
    /**
	 * @category 初始化html 业务逻辑
	 */
    private void initView(){
    	//设置WebView属性，能够执行Javascript脚本 
		initWebView();
    }
    
    /**
	 * @method initBusiness
	 * @category 目前无具体业务
	 */
	private void initBusiness(){
	}
    /**
   	 * @category 初始化webView 加载 老师信息html js设置 
   	 * @viewAnnotation declares  html 控件classes_teacher_webview
   	 */
    private void initWebView(){
    	// JavaScript and plugins are enabled before loadUrl, so the page's scripts run on the
    	// first load.
    	classes_teacher_webview.getSettings().setJavaScriptEnabled(true);
    	classes_teacher_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
    	classes_teacher_webview.setWebChromeClient(new WebChromeClient());
    	// The progress view is made visible just before loading, and nothing in this class hides
    	// it again.
    	class_teacher_frg_progress.setVisibility(View.VISIBLE);
    	//老师信息URL
    	classes_teacher_webview.loadUrl(UrlConfig.TEACHER_URL+tearchId);
    	classes_teacher_webview.setWebViewClient(new TeacherWebViewClient(this));
    }
    /**
  	 * @category 静态创建Fragment
  	 */
    public static ClassesTeacherFragment newInstance(){
    	ClassesTeacherFragment fragment = new ClassesTeacherFragment();
		return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.lorlevia_fragment_class_teacher, container,false);
        // Injection must come first because the @ViewInject fields are null until then. initData
        // runs before initView so that tearchId is set when the URL is built.
        ViewUtils.inject(this, view);
        ctx = inflater.getContext();
        initData();
		initView();
		initBusiness();
        return view;
	}
    
    /**
     * @method onPause    
     */
    @Override
    public void onPause() {
	    super.onPause();
	    // Exceptions from pausing the WebView are caught and ignored, so the analytics call below
	    // still runs.
	    try{classes_teacher_webview.onPause();}catch(Exception e){};
	    MobclickAgent.onPageEnd("ClassesTeacherFragment"); 
    }
    /**
     * @method onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        // The null check and the catch keep resume from failing when the WebView was never
        // injected.
        try{if(classes_teacher_webview!=null)classes_teacher_webview.onResume();}catch(Exception e){};
        MobclickAgent.onPageStart("ClassesTeacherFragment"); //统计页面
    }
    /**
     *	@category 释放 webView资源  
     */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the WebView; it must not be used after this point.
		classes_teacher_webview.destroy();
	}
}
