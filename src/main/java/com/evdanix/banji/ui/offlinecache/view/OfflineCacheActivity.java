/*
 * Shows two tabs of offline caches: finished ones on tab 0 and in-progress ones on the other tab.
 * It also runs an edit mode that is switched from the title bar's right text and from the bottom
 * select-all/delete bar. This activity does not change any list itself. Each mode change or bottom
 * action posts an event with a code (1 normal, 2 edit, 3 select all, 4 delete). Tab 0 gets an
 * OfflineCacheFinishedEvent and the other tab gets a CacheEvent. The right-bar text also serves as
 * the mode flag, and changeCheckControl updates the select-all label.
 */
package com.evdanix.banji.ui.offlinecache.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.cet4.offlinecache.event.CacheEvent;
import com.evdanix.banji.cet4.offlinecache.event.OfflineCacheFinishedEvent;
import com.evdanix.banji.ui.offlinecache.adapter.OfflineCachePagerAdapter;
import com.evdanix.duiadown.DownManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.NoScrollViewPager;
import duia.lorlevia.core.view.TitleView;

/**
 * 我的班级离线缓存，可以删除、缓存已完成、缓存中
 */
@NBSInstrumented
public class OfflineCacheActivity extends DActivity {

    private FixedIndicatorView view_indicator;
    private NoScrollViewPager viewPager;
    private OfflineCachePagerAdapter adapter;
    private TitleView titleview;
    private LinearLayout ll_bottom_layout;
    private TextView tv_select_all;
    private TextView tv_delete;
    /**
     * Holds the right-bar text to restore when the pager returns to tab 0, because onPageSelected
     * blanks it on the other tab; toModifyState and toNormalState keep it current.
     */
    private String righbarText = "编辑";

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_banji_offline_cache;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        view_indicator = FBIA(R.id.view_indicator);
        viewPager = FBIA(R.id.viewPager);
        titleview = FBIA(R.id.title_view);
        ll_bottom_layout = FBIA(R.id.ll_bottom_layout);
        tv_select_all = FBIA(R.id.tv_select_all);
        tv_delete = FBIA(R.id.tv_delete);
    }

    @Override
    public void initDataAfterView() {
        // Initializes the download manager singleton with this activity once the views have been
        // found.
        DownManager.getInstance().init(this);

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleview.setBackgroundColorRes(R.color.white).setMiddleText(getString(R.string.offline_cache_title), R.color.cl_333333)
                .setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        finish();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                })
                .setRightText(getString(R.string.offline_cache_modify), R.color.cl_47c88a, 14, 16, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // The current text decides the action: the cancel text leaves edit mode
                        // and the modify text enters it. Any other text, such as the empty text on
                        // tab 1, does nothing, so edit mode can only start from tab 0.
                        if (titleview.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {//当当前的文字是取消时
                            toNormalState();
                        } else if (titleview.getRightTvStr().equals(getString(R.string.offline_cache_modify))) {//当当前的文字是编辑时
                            toModifyState();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
        int colorTextSelectedRes = StringUtils2.getColor(R.color.cl_333333);
        int colorTextUnselectedRes = StringUtils2.getColor(R.color.cl_999999);
        view_indicator.setOnTransitionListener(
                new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(colorTextSelectedRes, colorTextUnselectedRes));
        com.shizhefei.view.indicator.slidebar.ColorBar scrollBar = new com.shizhefei.view.indicator.slidebar.ColorBar(
                getApplicationContext(), StringUtils2.getColor(R.color.cl_47c88a), StringUtils2.dp2px(2f));
        scrollBar.setWidth(StringUtils2.dp2px(40.5f));
        // With only two tabs, a limit of 2 keeps both page fragments alive instead of recreating
        // them on each swipe.
        viewPager.setOffscreenPageLimit(2);//预加载缓存
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Only tab 0 shows the edit/cancel toggle; it gets back the last saved text, so a
                // pending cancel label survives a tab switch.
                if (position == 0) {
                    titleview.setRightTvStr(righbarText);
                } else {
                    titleview.setRightTvStr("");
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        view_indicator.setScrollBar(scrollBar);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(view_indicator, viewPager);
        String[] titles = new String[]{
                StringUtils2.getString(R.string.offline_cache_finish),
                StringUtils2.getString(R.string.add_offline_cache_caching)
        };
        // Title order sets the tab indices: index 0 is the finished list, which is what the
        // getCurrentItem() == 0 checks below depend on.
        adapter = new OfflineCachePagerAdapter(getSupportFragmentManager(), titles);
        indicatorViewPager.setAdapter(adapter);
        view_indicator.setItemClickable(true);
    }

    @Override
    public void initListener() {
        ClickHelper.setClickListener(tv_select_all, this);
        ClickHelper.setClickListener(tv_delete, this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_select_all) {
            selectAll();
        } else if (id == R.id.tv_delete) {
            delCache();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Sends delete (code 4) to whichever tab is showing; this activity does no deletion or
     * confirmation of its own.
     */
    public void delCache() {
        if (viewPager.getCurrentItem() == 0) {
            EventBusHelper.post(new OfflineCacheFinishedEvent(4));
        } else {
            EventBusHelper.post(new CacheEvent(4));
        }
    }

    /**
     * Sends select-all (code 3) to the current tab; the tab may report its state back through
     * changeCheckControl.
     */
    public void selectAll() {
        if (viewPager.getCurrentItem() == 0) {
            EventBusHelper.post(new OfflineCacheFinishedEvent(3));
        } else {
            EventBusHelper.post(new CacheEvent(3));
        }
    }

    /**
     * Enters edit mode: it resets the select label, shows the bottom bar, and turns off swiping
     * and indicator clicks. Because the tab can't change while editing, later code 3 and code 4
     * events reach the same tab that got code 2.
     */
    public void toModifyState() {
        righbarText = getString(R.string.offline_cache_cancel);
        titleview.setRightTvStr(righbarText);
        tv_select_all.setText("全选");
        ll_bottom_layout.setVisibility(View.VISIBLE);
        viewPager.setScroll(false);
        view_indicator.setItemClickable(false);
        if (viewPager.getCurrentItem() == 0) {
            EventBusHelper.post(new OfflineCacheFinishedEvent(2));
        } else {
            EventBusHelper.post(new CacheEvent(2));
        }
    }

    /**
     * Leaves edit mode by restoring the modify text, hiding the bottom bar and turning paging back
     * on, then tells the current tab with code 1.
     */
    public void toNormalState() {
        righbarText = getString(R.string.offline_cache_modify);
        titleview.setRightTvStr(righbarText);
        ll_bottom_layout.setVisibility(View.GONE);
        viewPager.setScroll(true);
        view_indicator.setItemClickable(true);
        if (viewPager.getCurrentItem() == 0) {
            EventBusHelper.post(new OfflineCacheFinishedEvent(1));
        } else {
            EventBusHelper.post(new CacheEvent(1));
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, Back first returns to normal mode; only a second press closes the
        // activity.
        if (titleview.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {//当当前的文字是取消时
            toNormalState();
        } else {//当当前的文字是编辑时
            super.onBackPressed();
        }
    }

    /**
     * Changes the label only while the bottom bar is visible (edit mode). For example, true shows
     * "取消" and false shows "全选"; in normal mode the call is ignored.
     */
    public void changeCheckControl(boolean canseleAll) {
        if (ll_bottom_layout.getVisibility() == View.VISIBLE) {
            String text;
            if (canseleAll) {
                text = "取消";
            } else {
                text = "全选";
            }
            tv_select_all.setText(text);
        }
    }

    /**
     * Each of these overrides reports the lifecycle step to the monitoring agent before calling
     * super.
     */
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
