/*
 * Entry screen of the device check, built on DActivity's hooks. findView looks up the title bar
 * and the start button, and initView styles the title and registers the screen with ActivityStack.
 * initListener routes start-button taps to onClick, which opens DeciveCheckActivity. The title's
 * right icon opens the permission guide page and its left icon closes this screen.
 */
package com.evdanix.cyleria.ui.devicecheck.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.ui.devicecheck.util.ActivityStack;
import com.evdanix.cyleria.ui.devicecheck.util.PermissionGuideLauncher;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.view.TitleView;

public class BeginCheckActivity extends DActivity {

    private TitleView titleView;

    private TextView startButton;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.begin_check_title);

        startButton = (TextView) FBIA(R.id.tv_start_check);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_begin_check;
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void initListener() {
        // Passes this activity as the click handler; onClick below tells the start button apart by
        // its view id.
        BindingClickHelper.subscribeClicks(startButton, this);
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        // Registering here puts this screen in the list that the result screen's go-to-class
        // action later finishes.
        ActivityStack.getInstance().addActivity(this);
        titleView.setBgRes(R.color.cl_ffffff).setMiddleTextRes("设备检测", R.color.cl_333333).setRightImage(R.drawable.ai_v4_30_decive_right_icon, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                PermissionGuideLauncher.openPermissionGuide(BeginCheckActivity.this);
            }
        }).setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.tv_start_check == id) {
            // This screen is not finished here, so it stays under the check screens until the
            // ActivityStack entries are finished.
            startActivity(new Intent(this, DeciveCheckActivity.class));
        }
    }

}
