/*
 * Shows the learning-planner web page inside a WebView on one tab of MainBuildActivity, under a
 * fixed header titled for that page. onCreateView injects the annotated views, registers with the
 * default EventBus, then builds the page address from the host activity and loads it. A
 * TabChangeEvent for tab index 2 repeats that build-and-load. The cache mode depends on
 * connectivity at load time, and the retry button reloads only when a network is present. clickXN
 * records an analytics event and hands off to the host activity; both it and the tab event read a
 * per-SKU SharedPreferences flag before going further.
 */
package com.evdanix.lorlevia.ui.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.lorlevia.ui.event.TabChangeEvent;
import com.evdanix.library.duia_utils.ToastUtil;
import com.evdanix.lorlevia.ui.main.BaseFragment;
import com.evdanix.lorlevia.ui.main.MainBuildActivity;
import com.evdanix.lorlevia.util.CourseSkuUtil;
import com.evdanix.lorlevia.view.ActionSheetDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件描述：加载网页
 */
@NBSInstrumented
public class WebTeacherFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set from the inflater in onCreateView; the WebView setup, preference reads and toasts all
     * use it, so none of them work before that call.
     */
    Context mContext;
    @ViewInject(R.id.webView)
    WebView webView;
    private ActionSheetDialog progressDialog;
    @ViewInject(R.id.rl_sort)
    private RelativeLayout rl_sort;
    @ViewInject(R.id.rl_conversation)
    private RelativeLayout rl_conversation;
    @ViewInject(R.id.view_back_ll)
    private LinearLayout view_back_ll;
    @ViewInject(R.id.view_back_title)
    private TextView tv_bar_left;
    @ViewInject(R.id.subject_title)
    private TextView tv_bar_title;
    @ViewInject(R.id.view_right)
    private TextView tv_bar_right;
    @ViewInject(R.id.nonetwork_layout)
    RelativeLayout  nonetworkLayout;
    @ViewInject(R.id.iv_back)
    private ImageView iv_back;
    private Animation animation;
    private String url;//网页地址
    @ViewInject(R.id.againbutton)
    private Button againbutton;
    long clickTime = 0;

    private EventBus eventBus;
    /**
     * Receives the message that clickXN posts after a 500 ms delay.
     */
    private Handler handler = new TeacherHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_teacher, container, false);
        // Injection must run before any annotated field is touched below, or those fields are
        // still null.
        ViewUtils.inject(this, view);
        mContext = inflater.getContext();
        eventBus = EventBus.getDefault();
        // Registration makes onEventMainThread receive TabChangeEvent posts until onDestroy
        // unregisters it.
        eventBus.register(this);
        rl_sort.setVisibility(View.GONE);
        rl_conversation.setVisibility(View.GONE);
        view_back_ll.setVisibility(View.GONE);
        tv_bar_title.setText("学习规划师");
        tv_bar_left.setText("首页");
        // Order matters: initResources sets url, which initOpration then loads.
        initResources();
        initOpration();
        initListener();
        return view;
    }

    public void initResources() {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_show_long);
        getURL();

    }
    private void getURL(){
        // The cast requires the host to be MainBuildActivity. A null or empty tag falls back to
        // zcssx; any other tag is appended as given, e.g. "abc" gives
        // "...learningTeacher?tag=abc".
        String webTeacher = ((MainBuildActivity) getActivity()).getWebTeacher();
        if(TextUtils.isEmpty(webTeacher)){
            url = "http://api.learning.example/app/learningTeacher?tag=zcssx";
        }else {
            url = "http://api.learning.example/app/learningTeacher?tag="+webTeacher;
        }
    }

    public void initOpration() {
        initWebView();
    }

    private void initWebView(){
        //基本设置
        WebView v_av = webView;
        WebChromeClient webChromeClient = new WebChromeClient() ;
        // For a non-null WebView this instanceof test is true, so the chrome client is registered
        // through VdsAgent.
        if ( !(v_av instanceof WebView)){
            v_av.setWebChromeClient(webChromeClient);
        } else {
            VdsAgent.setWebChromeClient((WebView) v_av,webChromeClient);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Connectivity is sampled once per load. Online, pages load normally; offline, a cached
        // copy is used when one exists and the network otherwise.
        if(CourseSkuUtil.isNetworkConnected(mContext)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }else{
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.loadUrl(url);
        webView.setWebViewClient(new TeacherWebViewClient(this));
    }


    /**
     * 点击转精灵
     */
    final void clickXN() {
        Map<String, String> comms = new HashMap<>();
        String sku = AppUtils.getSkuName(LorleVia.skuId);
        // The SKU name goes out three ways under the xiaoneng_summary event: alone, beside the
        // fixed source label, and joined as "sku + 咨询页".
        comms.put("xiaoneng_summary_sku", sku);
        comms.put("xiaoneng_summary_source", "咨询页");
        comms.put("xiaoneng_summary_sku+source", sku+" + 咨询页");
        MobclickAgent.onEvent(mContext, "xiaoneng_summary", comms);
        MainBuildActivity mainBuild = (MainBuildActivity)getActivity();
        mainBuild.clickXiaoNeng();
        SharedPreferences sp = mContext.getSharedPreferences("WEBVIEW_CLICK", Context.MODE_PRIVATE);
        // The flag is read under "isClick_" plus the SKU id, with "error" as the default when
        // nothing is stored. The delayed message is posted only when the stored text contains the
        // id and skuStatusMap is null or lacks the id, e.g. skuId 7 stored as "7" with a null map
        // passes.
        String spString = sp.getString("isClick_"+LorleVia.skuId,"error");
        if(spString.contains(""+LorleVia.skuId) && ( LorleVia.skuStatusMap == null || !LorleVia.skuStatusMap.containsKey(LorleVia.getSkuId()))){
            handler.sendEmptyMessageDelayed(69684, 500L);
        }
    }


    public void showProgressDialog_SSX(String erroInfo) {
        ChatDialogListener chatDialogListener = new ChatDialogListener(this);
        // A dialog that is still showing is dismissed and dropped before a new one is built, so at
        // most one is referenced at a time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ActionSheetDialog(mContext, R.style.ActionSheetDialogStyle);
    }

    public void dismissProgressDialog() {
        // Both checks keep this a no-op when no dialog exists or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void initListener() {
        iv_back.setOnClickListener(this);
        againbutton.setOnClickListener(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The WebView resumes only after the fragment itself has resumed.
        webView.onResume();
    }

    @Override
    public void onPause() {
        // The WebView is paused before the fragment's own pause, so page work stops while the tab
        // is hidden.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops the default bus from holding this fragment after it is gone. The
        // WebView is then destroyed and its field nulled.
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public void onEventMainThread(TabChangeEvent tabChangeEvent) {
        LogUtils.e("mainThread......刷新" + tabChangeEvent.getTabIndex() + "  tabchange:" + tabChangeEvent.isTabChange());
        // Only a real tab change to index 2 reloads. The same preference check as in clickXN then
        // decides whether to call it, and clickXN checks again before posting its delayed message.
        if (tabChangeEvent.isTabChange() && tabChangeEvent.getTabIndex() == 2) {
            initResources();
            initOpration();
            SharedPreferences sp = mContext.getSharedPreferences("WEBVIEW_CLICK", Context.MODE_PRIVATE);
            String spString = sp.getString("isClick_"+LorleVia.skuId,"error");
            if(spString.contains(""+LorleVia.skuId) && ( LorleVia.skuStatusMap == null || !LorleVia.skuStatusMap.containsKey(LorleVia.getSkuId()))){
                clickXN();
            }
        }
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // The two tracking calls bracket the handling, and the exit call runs after the switch for
        // every view id.
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.againbutton:
                // Retry rebuilds the url, hides the no-network layout and back icon, and forces
                // LOAD_DEFAULT, because initWebView may have chosen cache-first mode while
                // offline.
                if(CourseSkuUtil.isNetworkConnected(mContext)) {
                    getURL();
                    //网络内容显示出来
                    nonetworkLayout.setVisibility(View.GONE);
                    iv_back.setVisibility(View.GONE);
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    webView.loadUrl(url);
                }else{
                    // Offline, only the no-network string is shown as a toast; the layouts and the
                    // loaded page stay as they are.
                    ToastUtil.showToastWithDuration(mContext,getResources().getString(R.string.ssx_no_net),0);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
