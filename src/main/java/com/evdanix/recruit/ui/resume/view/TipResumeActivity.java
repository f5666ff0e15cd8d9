/*
 * Shows a prompt screen before a resume exists, with one button to start creating it. Opening the
 * screen already records, per user, that the first-time prompt was seen. The button moves to
 * ResumeActivity and closes this screen, but only while a network connection is available.
 */
package com.evdanix.recruit.ui.resume.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.recruit.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.TitleView;

public class TipResumeActivity extends DActivity implements Callbacks.ClickListener {

    private TextView tv_create_resume;
    private TitleView title_view;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        title_view = (TitleView) FBIA(R.id.title_view);
        tv_create_resume = (TextView) FBIA(R.id.tv_create_resume);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_tip_layout;
    }

    @Override
    public void initDataAfterView() {
        BindingClickHelper.bindClicks(tv_create_resume,this);
    }

    /**
     * The flag is set before views are built and keyed by the user id cast to int, so it holds
     * even if the user backs out without creating a resume.
     */
    @Override
    public void initDataBeforeView() {
        //不是初次创建
        SharedPrefsHelper.setIsFirstToCreateResume(this, (int) app.facade.UserInfoHelper.getUserId2());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setMiddleTextStyled("我的简历",18, R.color.cl_333333);
        // Background is a solid drawable built in code with radius 5 in the core color.
        tv_create_resume.setBackground(CommonUtils2.createSolidDrawable(5, R.color.recruit_cl_core));
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_create_resume){
            // Without a network only a toast appears; finishing after startActivity means back
            // from ResumeActivity skips this prompt.
            if (NetworkUtils2.isNetworkAvailable(this)) {
                //跳转到新建简历
                Intent intent  = new Intent(this,ResumeActivity.class);
                startActivity(intent);
                finish();
            } else {
                ToastUtils2.showShortText("网络连接异常，请检查您的网络");
            }
        }
    }
}
