/*
 * Shows a web page from the intent's "url" extra inside an AgentWeb view placed in the rl_content
 * container. The "isShowDownload" extra chooses between a preview title with a download button,
 * which opens ResumeDownActivity when the network is available, and a plain case title. The
 * AgentWeb instance is created in initListener and then driven by onPause, onResume and onDestroy,
 * so those rely on initListener having run first.
 */
package com.evdanix.banji.ui.resume.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.evdanix.banji.R;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.just.agentweb.AgentWeb;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.view.TitleView;

@NBSInstrumented
public class ResumePreviewActivity extends DActivity implements TraceFieldInterface {

    AgentWeb agentWeb;
    private String url;
    private TitleView title_view;
    private RelativeLayout rl_content;
    /**
     * Boxed, but assigned from getBooleanExtra with a false default, so it holds a value whenever
     * initView unboxes it.
     */
    private Boolean isShowDownload = false;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_preview_layout;
    }

    @Override
    public void initDataBeforeView() {
        url = getIntent().getStringExtra("url");
        isShowDownload = getIntent().getBooleanExtra("isShowDownload", false);
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        title_view = (TitleView) FBIA(R.id.title_view);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        if (isShowDownload) {
            title_view.setMiddleText("预览", 18, R.color.cl_333333).setRightImage(R.drawable.v4_0_resume_xz, new TitleView.OnTitleClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Without a network only a toast is shown and no screen opens.
                    if (!NetworkUtils2.isNetworkAvailable(ResumePreviewActivity.this)) {
                        ToastHelper2.show(getString(R.string.str_duia_d_net_error_tip));
                    } else {
                        startActivity(new Intent(ResumePreviewActivity.this, ResumeDownActivity.class));
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            title_view.setMiddleText("案例", 18, R.color.cl_333333);
        }
        // Looked up here with the core library's id rather than in findView, and must be set
        // before initListener attaches the web view to it.
        rl_content = (RelativeLayout) FBIA(duia.lorlevia.duiacore.R.id.rl_content);
    }

    @Override
    public void initListener() {
        // Clearing the container leaves only the web view created below. The page loads with
        // strict security, the default progress indicator, and the core library's no-network
        // layout shown when the main frame fails.
        rl_content.removeAllViews();
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setSecurityType(AgentWeb.SecurityType.strict)
                .setMainFrameErrorView(duia.lorlevia.duiacore.R.layout.webview_nonet_layout, -1)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * No view click handling here; only the tracing calls run.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * This and the next two methods forward the activity lifecycle to the AgentWeb web view before
     * calling the superclass.
     */
    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
