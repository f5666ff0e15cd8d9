/*
 * Hosts the admin screen: a title bar whose back arrow closes the activity, an AdminClassFragment
 * placed in fl_replace, and an action view that opens the question list.
 */
package com.evdanix.community.ui.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdanix.community.R;
import com.evdanix.community.ui.allquestion.view.AllQuestionActivity;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.view.TitleView;

public class AiAdminActivity extends DActivity {

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_activity_banji_admin;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {

    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        TitleView titleView = (TitleView) FBIA(R.id.title_class_admin);
        // The back image is drawn at 10 by 17, and its click finishes only this activity.
        titleView.setBgRes(R.color.cl_ffffff)
                .setLeftImageWithSize(R.drawable.tc_v3_0_title_back_img_black, 10, 17, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        AiAdminActivity.this.finish();
                    }
                })
                .setMiddleTextStyled("管理员", 18, R.color.cl_333333);
        // A replace rather than an add means fl_replace holds only this AdminClassFragment once
        // the transaction commits.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_replace, new AdminClassFragment());
        ft.commit();
    }

    @Override
    public void initListener() {
        // Clicks on tv_admin_action go to onClick below, which is why the activity passes itself
        // as the handler.
        BindingClickHelper.bindClicks(FBIA(R.id.tv_admin_action), this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_admin_action) {
            // Opens the question list with no extras, unlike the row buttons in BbsListAdapter,
            // which pass a bid.
            Intent intent = new Intent(this, AllQuestionActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void initDataAfterView() {

    }
}
