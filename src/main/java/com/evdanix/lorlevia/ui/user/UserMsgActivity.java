/*
 * Message-centre screen: a ViewPager of message-list pages, driven by MsgPagerAdapter and a
 * PagerSlidingTabStrip, plus a delete panel offering four bulk-delete scopes. onCreate injects the
 * views, hides the delete overlay, builds the pager and then switches to the no-network image if
 * offline. Each delete button stores a scope code in type and calls deleteMsg, whose result
 * arrives at MsgServerHandler. Back navigation, from the button or the hardware key, opens
 * ClassesActivity when the "isWarn" extra is true and UserCenterActivity otherwise, then finishes.
 */
package com.evdanix.lorlevia.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.lorlevia.ui.classes.ClassesActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@ContentView(R.layout.lorlevia_activity_usermsg)
public class UserMsgActivity extends FragmentActivity {
    private Context ctx;
    private MsgPagerAdapter adapter;
    @ViewInject(R.id.user_frag_pager2)
    private ViewPager living_frag_pager;
    @ViewInject(R.id.user_frag_tabs2)
    private PagerSlidingTabStrip living_frag_tabs;
    private ArrayList<String> sign = new ArrayList<String>();
    @ViewInject(R.id.back_com_iv)
    private ImageView back;//返回
    @ViewInject(R.id.title_com_tv)
    private TextView tile;//标题

    @ViewInject(R.id.title_com_del)
    ImageView deleteImg;//删除按钮

    @ViewInject(R.id.frag_main_no_http_msg)
    private ImageView frag_main_no_http;//网络错误图标
    @ViewInject(R.id.user_open_lin)
    private LinearLayout linear;//对应viewpager


    @ViewInject(R.id.frame_half)
    FrameLayout frame;
    @ViewInject(R.id.user_del_kuang)
    LinearLayout del_kuang;

    @ViewInject(R.id.user_del_all)
    private TextView delAll;
    @ViewInject(R.id.user_del_early)
    private TextView delEarly;
    @ViewInject(R.id.user_del_week)
    private TextView delWeek;
    @ViewInject(R.id.user_del_read)
    private TextView delRead;

    /**
     * Delete scope sent to deleteMessages: 1 for early, 2 for this week, 3 for read, 4 for all. It
     * keeps the last button's value.
     */
    private int type;
    private Handler serverHandler = new MsgServerHandler(this);

    /**
     * Must run after inject and after ctx is set, because the tab sizes are converted through ctx.
     */
    final void initType() {
                living_frag_pager.removeAllViews();

                adapter = new MsgPagerAdapter(this,
                        this.getSupportFragmentManager());
                living_frag_pager.setAdapter(adapter);
                // 2 dp becomes pixels for the screen density; at density 2.0 that is 4 px between
                // pages.
                final int pageMargin = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
                                .getDisplayMetrics());
                living_frag_pager.setPageMargin(pageMargin);
                living_frag_tabs.setViewPager(living_frag_pager);
                living_frag_tabs.setShouldExpand(true);
                living_frag_tabs.setIndicatorColor(getResources().getColor(
                        R.color.green_font));
                living_frag_tabs.setIndicatorHeight(AppUtils.dpToPx(ctx, 2.0F));
                living_frag_tabs
                        .setTextSize(AppUtils.dpToPx(ctx, 13.0F));
                living_frag_tabs.setOnPageChangeListener(new PageChangeListener(this));


    }

    /**
     * 网络状态判断无网加载图片
     */
    final void updateFreeVideoData() {
        // Only the offline case changes anything: the pager area and delete button are hidden and
        // the error image is shown. Nothing in this class shows them again.
        if (!AppUtils.isNetworkAvailable()) {
            frag_main_no_http.setVisibility(View.VISIBLE);
            linear.setVisibility(View.GONE);
            deleteImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        ViewUtils.inject(this);
        // Starting state: the delete button is visible, and the overlay frame and its panel stay
        // hidden until delete is tapped.
        deleteImg.setVisibility(View.VISIBLE);
        frame.setVisibility(View.GONE);
        del_kuang.setVisibility(View.GONE);

        this.init();
        this.initType();
        this.updateFreeVideoData();
    }

    public void init() {
        tile.setText("消息提醒");
    }

    @OnClick(R.id.back_com_iv)
    public void back(View v) {
        // Goes to the screen that opened the message centre. finish follows so this screen does
        // not stay on the back stack.
        if (getIntent().getBooleanExtra("isWarn", false)) {
            startActivity(new Intent(ctx, ClassesActivity.class));
        } else {
            startActivity(new Intent(ctx, UserCenterActivity.class));
        }
        finish();
    }

    @OnClick(R.id.title_com_del)
    public void delete(View v) {
        // The frame and the panel are always shown and hidden together; framedis reverses this.
        frame.setVisibility(View.VISIBLE);
        del_kuang.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.user_frame_dis)
    public void framedis(View v) {
        frame.setVisibility(View.GONE);
        del_kuang.setVisibility(View.GONE);
    }

    @OnClick(R.id.user_del_all)
    public void all(View v) {
        type = 4;
        this.deleteMsg();
    }

    @OnClick(R.id.user_del_read)
    public void read(View v) {
        type = 3;
        this.deleteMsg();
    }

    @OnClick(R.id.user_del_week)
    public void week(View v) {
        type = 2;
        this.deleteMsg();
    }

    @OnClick(R.id.user_del_early)
    public void early(View v) {
        type = 1;
        this.deleteMsg();
    }

    public void deleteMsg() {
        // Requires a logged-in user; the request is sent with the scope from the button just
        // pressed.
        Users user = LorleVia.getInstance().queryCurrentUser();
        int userId = user.getId();

        CourseApi api = new CourseApi();
        api.deleteMessages(userId, type, serverHandler);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors back() for the hardware back key. It returns false for every key and never calls
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().getBooleanExtra("isWarn", false)) {
                startActivity(new Intent(ctx, ClassesActivity.class));
            } else {
                startActivity(new Intent(ctx, UserCenterActivity.class));
            }
            finish();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
