/*
 * Displays one message passed in by MyNewsActivity. The bean arrives as the serializable extra
 * "MyNewsBean", and its notice and formatted content are shown at once. The presenter is asked for
 * the detail by the bean's id and is released when the activity is destroyed.
 */
package com.evdanix.banji.ui.mynews.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.entity.MyNewsBean;
import com.evdanix.banji.ui.mynews.presenter.NewsDetailPresenter;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.utils.TextFormatUtils;
import duia.lorlevia.core.view.TitleView;

/**
 * @desc:消息详情
 */
@NBSInstrumented
public class NewsDetailActivity extends DActivity implements NewsDetailView,TraceFieldInterface {


    private NewsDetailPresenter presenter;
    private TitleView title_view;
    private TextView tv_title;
    private TextView tv_content;
    private MyNewsBean myNewsBean;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_banji_newsdetail;
    }

    @Override
    public void initDataBeforeView() {
        presenter=new NewsDetailPresenter(this);
        // The key must match the one toNewsDetail uses when it puts the bean into the Intent.
        myNewsBean= (MyNewsBean) getIntent().getSerializableExtra("MyNewsBean");
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        title_view= (TitleView) FBIA(R.id.title_view);
        tv_title= (TextView) FBIA(R.id.tv_title);
        tv_content= (TextView) FBIA(R.id.tv_content);
    }


    @Override
    public void initDataAfterView() {
        // The detail request is sent by id, then the views are filled from the passed bean without
        // waiting for the response.
        presenter.requestDetail(myNewsBean.getId());
        setData(myNewsBean);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view
                .setBackgroundColorRes(R.color.white)
                .setMiddleText("查看消息",18,R.color.cl_333333)
                .setLeftImage(R.drawable.v3_0_banji_work_cancel, 20, 20, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    public void setData(MyNewsBean entity){
        // A null bean leaves both text views unchanged.
        if (entity!=null){
            tv_title.setText(entity.getNotice());
            // The content goes through TextFormatUtils.formatContent before display, while the
            // notice is shown as it is.
            tv_content.setText(TextFormatUtils.formatContent(entity.getContent()));
        }
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // These lifecycle hooks report the class name to the NBS agent and then call super.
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
