package com.evdanix.banji.textdown.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evdanix.banji.R;
import com.evdanix.banji.textdown.event.ReadStateEvent;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.view.TitleView;

@NBSInstrumented
public class TextbookActivity extends DActivity implements TraceFieldInterface {

    private TitleView title_view;
    private PopupWindow titlePop;
    private RelativeLayout rl_layout_readts;
    private LinearLayout tv_text_hasread;
    private LinearLayout tv_text_unread;
    /**
     * The filter starts at showing all textbooks; each filter option toggles between its own state
     * and STATE_ALL.
     */
    private int stateNow = STATE_ALL;
    private String skuId;
    private String classTypeId;
    private String title;//标题
    private String classNo;//期号
    private String coverUrl;
    private int classId;
    private int vipStatus;//是否vip用户

    /**
     * Filter values sent in ReadStateEvent; subscribers read these same numbers, so they must not
     * be renumbered.
     */
    public static final int STATE_ALL = 0;
    public static final int STATE_UNREAD = 1;
    public static final int STATE_READ = 2;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.classdown_activity_textbook;
    }

    @Override
    public void initDataBeforeView() {
        skuId = this.getIntent().getStringExtra("skuId");
        classTypeId = this.getIntent().getStringExtra("classTypeId");
        coverUrl = this.getIntent().getStringExtra("coverUrl");
        title = this.getIntent().getStringExtra("title");
        classNo = this.getIntent().getStringExtra("classNo");
        classId = this.getIntent().getIntExtra("classId", 0);
        vipStatus = this.getIntent().getIntExtra("vipStatus", 0);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        title_view = FBIA(R.id.title_view);
        // The popup content is inflated on its own, so its rows are looked up on that view rather
        // than through the activity.
        View v = View.inflate(this, R.layout.pop_tbook_read, null);
        rl_layout_readts = (RelativeLayout) findViewById(R.id.rl_layout_readts);
        tv_text_hasread = (LinearLayout) v.findViewById(R.id.tv_text_hasread);
        tv_text_unread = (LinearLayout) v.findViewById(R.id.tv_text_unread);
        // The background drawable together with outside-touchable lets a tap outside the popup
        // close it; with no background, outside taps do not dismiss it on older platform versions.
        titlePop = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        titlePop.setBackgroundDrawable(new BitmapDrawable());
        titlePop.setTouchable(true);
        titlePop.setFocusable(true);
        titlePop.setOutsideTouchable(true);
        ClickHelper.bindClickListener(tv_text_hasread, this);
        ClickHelper.bindClickListener(tv_text_unread, this);
        ClickHelper.bindClickListener(findViewById(R.id.tv_content), this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view.setBackgroundColorRes(R.color.white).setMiddleText("教材", R.color.cl_333333)
                .setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        finish();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                })
                .setRightImage(R.drawable.v3_0_yidu_showfl, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (!titlePop.isShowing()) {
                            // Opens below the right title icon, 10 px lower; the isShowing check
                            // keeps repeated taps from showing it twice.
                            titlePop.showAsDropDown(title_view.getRightImg(), 0, 10);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
    }

    @Override
    public void initDataAfterView() {
        // The fragment gets the same extras this activity received, so it must be created after
        // initDataBeforeView has read them.
        TextbookDownFragment downFragment = new TextbookDownFragment();
        Bundle argumentsBundle = new Bundle();
        argumentsBundle.putString("skuId", skuId);
        argumentsBundle.putString("classTypeId", classTypeId);
        argumentsBundle.putString("title", title);
        argumentsBundle.putString("classNo", classNo);
        argumentsBundle.putString("coverUrl", coverUrl);
        argumentsBundle.putInt("classId", classId);
        argumentsBundle.putInt("vipStatus", vipStatus);
        downFragment.setArguments(argumentsBundle);
        // A fragment restored by the fragment manager keeps its arguments, so none is added then.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, downFragment).commit();
        }
        // The reading tip overlay appears every time the list is shown; tapping tv_content hides
        // it for this screen only.
        rl_layout_readts.setVisibility(View.VISIBLE);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_content) {
            rl_layout_readts.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_text_hasread) {//已阅读
            // A second tap on the active filter resets it to all; every tap posts the new state
            // and closes the popup.
            if (stateNow == STATE_READ) {
                stateNow = STATE_ALL;//全部
            } else {
                stateNow = STATE_READ;//已阅读
            }
            EventBusHelper.post(new ReadStateEvent(stateNow));
            titlePop.dismiss();
        } else if (v.getId() == R.id.tv_text_unread) {//未阅读
            if (stateNow == STATE_UNREAD) {
                stateNow = STATE_ALL;
            } else {
                stateNow = STATE_UNREAD;
            }
            EventBusHelper.post(new ReadStateEvent(stateNow));
            titlePop.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
