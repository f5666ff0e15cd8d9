/*
 * Invites the user to follow a WeChat account. A tap on the jump group copies the shown account
 * number to the clipboard and opens the WeChat app. If WeChat is not installed, the launch throws
 * and a toast asks the user to install it. Each time the screen resumes, it shows a follower count
 * kept in shared preferences, then raises the stored count for the next visit.
 */
package com.evdanix.lorlevia.me;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.utils.UmengTJHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.view.TitleView;

public class FollowWeChatActivity extends DActivity {

    private TitleView titleView;
    private ViewGroup backLayout;
    private TextView backTitleView, attentionNumView;
    private ViewGroup wechatJumpGroup;
    private TextView wechatNumView;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.followwechat_titleview);
        backLayout = (ViewGroup) FBIA(R.id.view_back_ll);
        backTitleView = (TextView) FBIA(R.id.view_back_title);
        attentionNumView = (TextView) FBIA(R.id.view_attension_num);
        wechatJumpGroup = (ViewGroup)FBIA(R.id.view_wechat_jump_group);
        wechatNumView = (TextView)FBIA(R.id.tv_wechat_num);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_follow_we_chat;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar takes the title bar's green with dark font and fits the system windows.
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2F).statusBarColor(R.color.cl_47c88a).navigationBarEnable(false).fullScreen(false).init();
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(wechatJumpGroup,this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView.setBgRes(R.color.cl_47c88a).setMiddleTextRes("关注微信订阅号", R.color.cl_ffffff).setLeftImage(R.drawable.tc_v3_0_title_back_img_white, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int idItem = v.getId();
        if (idItem == R.id.view_wechat_jump_group) { // 跳第三方微信app

            ClipboardManager cm = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("simple text", wechatNumView.getText().toString()));

            try {
                Intent intent = new Intent();
                // WeChat's launcher activity is started by explicit component, with NEW_TASK so it
                // opens in its own task.
                ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);

                // The analytics event is recorded only when startActivity did not throw.
                UmengTJHelper.tjWeiXinPublicUmg();
            } catch (ActivityNotFoundException e) {
                ToastUtils2.showMessage("请先安装微信噢");
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //关注人数
        SharedPreferences sp15 = this.getSharedPreferences("config", MODE_PRIVATE);
        // The first visit shows the default 291051.
        int num = sp15.getInt("guanzhunum", 291051);
        attentionNumView.setText(num + "");
        // Math.random()*30 is cast to 0..29, so the stored count grows by 30 to 59 per visit. From
        // 291051, the next visit shows 291081 to 291110.
        num = num + (int) (Math.random() * 30) + 30;
        // commit writes synchronously on this thread before onResume returns.
        this.getSharedPreferences("config", MODE_PRIVATE).edit().putInt("guanzhunum", num).commit();
    }
}
