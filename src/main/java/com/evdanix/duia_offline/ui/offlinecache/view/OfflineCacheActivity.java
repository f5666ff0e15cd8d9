/*
 * Hosts two tabs and drives their edit mode from the title bar and a bottom bar: finished
 * downloads are on page 0 and in-progress downloads on page 1. The title's right-hand text doubles
 * as the mode flag. It reads the modify string outside editing, the cancel string while editing,
 * and is blank when there is nothing to edit. Each edit action is posted over EventBus as a
 * FinishDownloadEventBean or a DownloadingEventBean, chosen by the current page. The codes are 1
 * exit, 2 enter, 3 select all and 4 delete. DownloadChangeEvent updates hasDownloads, which
 * decides whether page 0 shows any edit text.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.model.DownloadChangeEvent;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.DownloadingEventBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.FinishDownloadEventBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.view.EditModeView;
import com.evdanix.duia_offline.ui.offlinecache.adapter.OfflineCacheTabAdapter;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.NoScrollViewPager;
import com.evdanix.tool_core.view.TitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class OfflineCacheActivity extends DActivity implements EditModeView {
    private FixedIndicatorView indicatorView;
    private NoScrollViewPager viewPager;
    private TitleView titleView;
    private LinearLayout bottomLayout;
    private TextView selectAllView;
    private TextView deleteView;
    private OfflineCacheTabAdapter pagerAdapter;
    /**
     * Title text to restore on page 0; the edit-mode methods switch it between the modify and
     * cancel strings.
     */
    private String modifyText = "编辑";
    /**
     * Last value reported by DownloadChangeEvent; while false, page 0 shows a blank title action,
     * so the edit toggle cannot fire.
     */
    private boolean hasDownloads;

    @Override
    public void exitEditMode() {
        modifyText = getString(R.string.offline_cache_modify);
        // Blank text, used when nothing is downloaded, matches neither string checked by the title
        // click handler, so editing cannot be re-entered.
        titleView.setRightTvStr(hasDownloads ? modifyText : "");
        bottomLayout.setVisibility(View.GONE);
        // Re-enables the swiping and tab clicks that enterEditMode turned off.
        viewPager.setScroll(true);
        indicatorView.setItemClickable(true);
        // The target list is picked by the page shown at call time; code 1 asks that tab to leave
        // edit mode.
        EventBusHelper.post(viewPager.getCurrentItem() == 0 ? new FinishDownloadEventBean(1) :
                new DownloadingEventBean(1));
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        indicatorView = FBIA(R.id.view_indicator);
        viewPager = FBIA(R.id.viewPager);
        titleView = FBIA(R.id.title_view);
        bottomLayout = FBIA(R.id.ll_bottom_layout);
        selectAllView = FBIA(R.id.tv_select_all);
        deleteView = FBIA(R.id.tv_delete);
    }

    @Override
    public void deleteSelected() {
        // Code 4 asks the visible tab's list to remove its selected items.
        EventBusHelper.post(viewPager.getCurrentItem() == 0 ? new FinishDownloadEventBean(4) :
                new DownloadingEventBean(4));
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_activity_banji_offline_cache;
    }

    @Override
    public void selectAll() {
        // Code 3 asks the visible tab to select all of its items.
        EventBusHelper.post(viewPager.getCurrentItem() == 0 ? new FinishDownloadEventBean(3) :
                new DownloadingEventBean(3));
    }

    @Override
    public void enterEditMode() {
        modifyText = getString(R.string.offline_cache_cancel);
        titleView.setRightTvStr(modifyText);
        // Each new edit session starts with the select-all label.
        selectAllView.setText("全选");
        bottomLayout.setVisibility(View.VISIBLE);
        // Locking swipes and tab clicks keeps the page fixed while editing, so select-all, delete
        // and the later exit all reach the tab that entered edit mode.
        viewPager.setScroll(false);
        indicatorView.setItemClickable(false);
        EventBusHelper.post(viewPager.getCurrentItem() == 0 ? new FinishDownloadEventBean(2) :
                new DownloadingEventBean(2));
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(selectAllView, this);
        BindingClickHelper.bindClicks(deleteView, this);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        titleView.setBgRes(R.color.cl_ffffff)
                .setMiddleTextRes(getString(R.string.offline_cache_title), R.color.cl_333333)
                .setLeftImage(R.drawable.offline_title_back, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightTextWithStyle(getString(R.string.offline_cache_modify), R.color.offline_topic_cl, 14,
                        16, new TitleView.OnTitleClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The right text is the mode flag: cancel means editing, modify
                                // means idle, and any other value, such as the blank string, does
                                // nothing.
                                if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
                                    exitEditMode();
                                } else if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_modify))) {
                                    enterEditMode();
                                }
                            }
                        });

        int selectedColor = CommonUtils2.getColorValue(R.color.cl_333333);
        int unSelectColor = CommonUtils2.getColorValue(R.color.cl_999999);
        // Tab titles blend between the dark selected colour and the grey unselected colour as the
        // pages change.
        OnTransitionTextListener colorBar = new OnTransitionTextListener().setColor(selectedColor, unSelectColor);
        indicatorView.setOnTransitionListener(colorBar);

        ColorBar scrollBar = new ColorBar(getApplicationContext(), CommonUtils2.getColorValue(R.color.offline_indicator_cl),
                CommonUtils2.dpToPx(2f));
        scrollBar.setWidth(CommonUtils2.dpToPx(40.5f));
        // With only two pages, a limit of 2 keeps both tab fragments alive, so the hidden one
        // still receives its EventBus messages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 1 never shows an edit action, and page 0 shows modifyText only while
                // hasDownloads is true. For example, going back to page 0 with downloads present
                // shows the modify string again.
                titleView.setRightTvStr(i == 0 ? hasDownloads ? modifyText : "" : "");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        indicatorView.setScrollBar(scrollBar);

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        // The title order fixes the page indices used everywhere else: index 0 is the finished
        // list and index 1 the caching list.
        pagerAdapter = new OfflineCacheTabAdapter(getSupportFragmentManager(), new String[]{CommonUtils2.
                getString3(R.string.offline_cache_finish), CommonUtils2.
                getString3(R.string.offline_cache_caching)});
        indicatorViewPager.setAdapter(pagerAdapter);
        indicatorView.setItemClickable(true);
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode first and closes the activity only when the screen is idle.
        if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_select_all) {
            selectAll();
        } else if (id == R.id.tv_delete) {
            deleteSelected();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownChangeTypeEvent(DownloadChangeEvent event) {
        hasDownloads = event.hasData();
        // Only page 0 ever shows an edit action, so the title is updated only there. Running out
        // of data also calls exitEditMode, which hides the bottom bar and tells the tab to exit.
        if (viewPager.getCurrentItem() == 0) {
            titleView.setRightTvStr(hasDownloads ? modifyText : "");
            if (!hasDownloads) {
                exitEditMode();
            }
        }
    }

    /**
     * Changes the label only while the bottom bar is visible, that is, in edit mode. True shows
     * the cancel-all label and false shows select-all.
     */
    public void setSelectAllText(boolean hasSelected) {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            selectAllView.setText(hasSelected ? "取消全选" : "全选");
        }
    }
}
