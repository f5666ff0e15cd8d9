/*
 * Hosts three download tabs, DownloadingFragment, DownloadingCwareFragment and
 * DownloadingTbookFragment, and drives their shared edit mode from the title bar and a bottom bar.
 * It never calls the fragments directly. Instead it posts CacheEvent objects that carry a type
 * code and the 1-based page number, and CacheEvent subscribers act on them. Entering edit mode
 * locks paging and tab clicks so pagerPosition stays fixed while select-all or delete is sent.
 * Page changes reset DownloadUtils.Manager and broadcast CacheRefreshEvent, and destroying the
 * screen releases the Manager.
 */
package com.evdanix.banji.ui.offlinecache.view;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.cet4.offlinecache.event.CacheEvent;
import com.evdanix.banji.cet4.offlinecache.view.DownloadingFragment;
import com.evdanix.banji.textdown.event.CacheRefreshEvent;
import com.evdanix.banji.ui.offlinecache.adapter.CachePagerAdapter;
import com.evdanix.textdown.utils.DownloadUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.indicator.FixedIndicatorView;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.NoScrollViewPager;
import duia.lorlevia.core.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class MyClassCacheDownloadingActivity extends DActivity {

    private TitleView title_view;
    private LinearLayout ll_bottom_layout;
    private TextView tv_select_all, tv_delete;
    private FixedIndicatorView view_indicator;
    private NoScrollViewPager viewPager;

    /**
     * 1-based page index. onPageSelected stores position + 1, so the third tab (index 2) gives 3,
     * which delCache turns into CacheEvent 9 for DownloadingTbookFragment.
     */
    private int pagerPosition = 1;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_banji_myclass_cache;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        title_view = (TitleView) FBIA(R.id.title_view);
        ll_bottom_layout = (LinearLayout) FBIA(R.id.ll_bottom_layout);
        tv_select_all = (TextView) FBIA(R.id.tv_select_all);
        tv_delete = (TextView) FBIA(R.id.tv_delete);
        view_indicator = (FixedIndicatorView) FBIA(R.id.view_indicator);
        viewPager = (NoScrollViewPager) FBIA(R.id.viewPager);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The right title text doubles as the mode flag: the cancel string means edit mode, which
        // both this click handler and onBackPressed test.
        title_view.setBgColor(R.color.white)
                .setMiddleTitle(getString(R.string.my_class_cache_title), R.color.cl_333333)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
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
                        if (title_view.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
                            toNormalState();
                        } else if (title_view.getRightTvStr().equals(getString(R.string.offline_cache_modify))) {
                            toModifyState();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

        int selectedColor = StringUtils2.getColor(R.color.cl_333333);
        int unSdlectedColor = StringUtils2.getColor(R.color.cl_999999);
        view_indicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(selectedColor, unSdlectedColor));

        // Indicator bar 2dp high and 40.5dp wide, converted to pixels.
        com.shizhefei.view.indicator.slidebar.ColorBar colorBar = new com.shizhefei.view.indicator.slidebar.ColorBar(getApplicationContext(),
                StringUtils2.getColor(R.color.cl_47c88a), StringUtils2.dp2px(2.0f));
        colorBar.setWidth(StringUtils2.dp2px(40.5f));
        view_indicator.setScrollBar(colorBar);

        com.shizhefei.view.indicator.IndicatorViewPager indicatorViewPager = new com.shizhefei.view.indicator.IndicatorViewPager(view_indicator, viewPager);

        // List order fixes the page indexes, and through them the per-page codes chosen in
        // delCache.
        List fragments = new ArrayList<>();
        DownloadingFragment downloadingFragment = new DownloadingFragment();
        DownloadingCwareFragment downloadingCwareFragment = new DownloadingCwareFragment();
        DownloadingTbookFragment downloadingTbookFragment = new DownloadingTbookFragment();

        fragments.add(new Pair("录播", downloadingFragment));
        fragments.add(new Pair("课件", downloadingCwareFragment));
        fragments.add(new Pair("教材", downloadingTbookFragment));

        indicatorViewPager.setAdapter(new CachePagerAdapter(this, getSupportFragmentManager(), fragments));
        // An offscreen limit of 3 keeps all three pages created while switching between them.
        indicatorViewPager.setPageOffscreenLimit(3);
        view_indicator.setItemClickable(true);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {
        ClickHelper.setOnClick(tv_select_all, this);
        ClickHelper.setOnClick(tv_delete, this);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                pagerPosition = position + 1;
                // Switching page resets DownloadUtils.Manager and posts CacheRefreshEvent, which
                // DownloadingTbookFragment answers by redrawing its list.
                DownloadUtils.Manager.reset();
                org.greenrobot.eventbus.EventBus.getDefault().post(new CacheRefreshEvent());
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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

    public void delCache() {
        CacheEvent cacheEvent = null;
        // Each page has its own delete code: page 1 sends 4, page 2 sends 8, page 3 sends 9. The
        // page number travels along as the event position.
        if (pagerPosition == 1) {
            cacheEvent = new CacheEvent(4);
        } else if (pagerPosition == 2) {
            cacheEvent = new CacheEvent(8);
        } else if (pagerPosition == 3) {
            cacheEvent = new CacheEvent(9);
        }

        cacheEvent.setPosition(pagerPosition);
        EventBusHelper.post(cacheEvent);
    }

    /**
     * 全选或取消
     */
    public void selectAll() {
        // The label toggles before type 3 is posted, so 全选 becomes 取消 and back on each click.
        if (tv_select_all.getText().toString().contains("全选")) {
            tv_select_all.setText("取消");
        } else {
            tv_select_all.setText("全选");
        }
        CacheEvent cacheEvent = new CacheEvent(3);
        cacheEvent.setPosition(pagerPosition);
        EventBusHelper.post(cacheEvent);
    }

    public void toModifyState() {
        title_view.setRightTvStr(getString(R.string.offline_cache_cancel));
        tv_select_all.setText("全选");
        ll_bottom_layout.setVisibility(View.VISIBLE);
        // Paging and tab clicks are locked so pagerPosition cannot change during edit mode;
        // toNormalState unlocks both.
        viewPager.setScroll(false);
        view_indicator.setItemClickable(false);

        CacheEvent cacheEvent = new CacheEvent(2);
        cacheEvent.setPosition(pagerPosition);
        EventBusHelper.post(cacheEvent);
    }

    public void toNormalState() {
        viewPager.setScroll(true);
        view_indicator.setItemClickable(true);
        title_view.setRightTvStr(getString(R.string.offline_cache_modify));
        ll_bottom_layout.setVisibility(View.GONE);

        CacheEvent cacheEvent = new CacheEvent(1);
        cacheEvent.setPosition(pagerPosition);
        EventBusHelper.post(cacheEvent);
    }

    @Override
    public void onBackPressed() {
        // While the title shows the cancel string, back leaves edit mode instead of closing the
        // screen.
        if (title_view.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
            toNormalState();
        } else {
            super.onBackPressed();
        }
    }

    public void changeCheckControl(boolean isAllSelect) {
        // Acts only while the bottom bar is visible, which toModifyState and toNormalState tie to
        // edit mode.
        if (ll_bottom_layout.getVisibility() == View.VISIBLE) {
            String selectText = isAllSelect ? "取消" : "全选";
            tv_select_all.setText(selectText);
        }
    }

    @Override
    protected void onDestroy() {
        // The Manager is released before the base class tears down.
        DownloadUtils.Manager.release();
        super.onDestroy();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(CacheEvent event) {
        // Types 6 and 7 set the select-all label to 全选 or 取消; other types are left to the
        // fragments.
        switch (event.getType()) {
            case 6:
                tv_select_all.setText("全选");
                break;
            case 7:
                tv_select_all.setText("取消");
                break;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // These lifecycle hooks report to the NBS instrumentation with the class name before
        // calling the base method.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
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
