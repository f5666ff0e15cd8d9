/*
 * Hosts the offline-cache pages of a class as tabs, with an edit mode driven from the title bar
 * and a bottom bar. Intent flags choose the title and which pages are built. The activity keeps no
 * selection state of its own. Mode changes, select-all toggles and deletes are posted as sticky
 * MyClassRecordEventBean events with numeric states; the delete state is chosen from the mode or
 * the current page's title. Incoming states 6 and 7 only sync the select-all label.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import app.facade.AppInfoHelper;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.MyClassRecordEventBean;
import com.evdanix.duia_offline.ui.offlinecache.adapter.TitleFragmentAdapter;
import com.evdanix.duia_offline.ui.offlinecache.view.MyCwareFragment;
import com.evdanix.duia_offline.ui.offlinecache.view.MyTBookFragment;
import com.evdanix.duia_offline.ui.offlinecache.view.TkPdfFragment;
import com.evdanix.module_frame.offline.OfflineFrameHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.NoScrollViewPager;
import com.evdanix.tool_core.view.TitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyClassCacheActivity extends DActivity implements EditModeView {
    /**
     * Tab order equals list order, because the fragment adapter is built from this list;
     * deleteSelected uses that to read the current page's title.
     */
    List<Pair<String, Fragment>> pageList = new ArrayList<Pair<String, Fragment>>();
    private FixedIndicatorView indicatorView;
    private NoScrollViewPager viewPager;
    private TitleView titleView;
    private LinearLayout bottomLayout;
    private TextView selectAllView;
    private TextView deleteView;
    private String classId;
    private String classImg;
    private boolean isMockCWare = false;
    private boolean isExchangePdf = false;
    /**
     * isTeacherPdf takes priority over isMockCWare, which takes priority over isExchangePdf, both
     * for the title and for the pages built.
     */
    private boolean isTeacherPdf = false;
    private int classType;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_activity_banji_offline_cache;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        indicatorView = (FixedIndicatorView) FBIA(R.id.view_indicator);
        viewPager = (NoScrollViewPager) FBIA(R.id.viewPager);
        titleView = (TitleView) FBIA(R.id.title_view);
        bottomLayout = (LinearLayout) FBIA(R.id.ll_bottom_layout);
        selectAllView = (TextView) FBIA(R.id.tv_select_all);
        deleteView = (TextView) FBIA(R.id.tv_delete);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
        classId = getIntent().getStringExtra("classId");
        classType = getIntent().getIntExtra("classType", 0);
        classImg = getIntent().getStringExtra("classImg");
        isMockCWare = getIntent().getBooleanExtra("isMockCWare", false);
        isTeacherPdf = getIntent().getBooleanExtra("isTeacherPdf", false);
        isExchangePdf = getIntent().getBooleanExtra("isExchangePdf", false);
        // A blank or missing classId becomes "0", so the Integer.parseInt calls in initView
        // receive a number.
        if (!CommonUtils2.isNotBlank(classId)) {
            classId = "0";
        }
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(selectAllView, this);
        BindingClickHelper.bindClicks(deleteView, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        String title = "";
        if (isMockCWare || isExchangePdf || isTeacherPdf) {
            if (isTeacherPdf) {
                title = "佳课有约缓存";
            } else if (isMockCWare) {
                title = "模考大赛缓存";
            } else {
                title = "电子书教材缓存";
            }
            // isMockCWare and isExchangePdf each build a single page, so the indicator and its
            // separator views are hidden. Teacher mode builds two tabs and keeps them.
            if (!isTeacherPdf) {
                indicatorView.setVisibility(View.GONE);
                FBIA(R.id.v_offline_replace).setVisibility(View.INVISIBLE);
                FBIA(R.id.second_line).setVisibility(View.INVISIBLE);
                FBIA(R.id.v_offline_replace2).setVisibility(View.INVISIBLE);
            }
        } else {
            title = getString(R.string.offline_my_class_cache_title);
        }
        //标题栏
        titleView.setBgRes(R.color.cl_ffffff)
                .setMiddleTextRes(title, R.color.cl_333333)
                .setLeftImage(R.drawable.offline_title_back, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setRightTextWithStyle(getString(R.string.offline_cache_modify), R.color.offline_topic_cl, 14, 16, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cancel = getString(R.string.offline_cache_cancel);
                        String modify = getString(R.string.offline_cache_modify);
                        // The right-hand text is the edit-mode flag: the cancel label means edit
                        // mode is on. A tap switches to the other mode.
                        if (titleView.getRightTvStr().equals(cancel)) {
                            exitEditMode();
                        } else if (titleView.getRightTvStr().equals(modify)) {
                            enterEditMode();
                        }

                    }
                });

        //设置切换颜色渐变
        indicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(CommonUtils2.getColorValue(R.color.cl_333333), CommonUtils2.getColorValue(R.color.cl_999999)));

        ColorBar scrollBar = new ColorBar(getApplicationContext(), CommonUtils2.getColorValue(R.color.offline_indicator_cl), CommonUtils2.dpToPx(2.0f));
        // The indicator bar is 2dp thick and 40.5dp wide.
        scrollBar.setWidth(CommonUtils2.dpToPx(40.5f));

        // At most four pages are ever added, so a limit of four keeps every page's fragment alive
        // next to the current one.
        viewPager.setOffscreenPageLimit(4);
        indicatorView.setScrollBar(scrollBar);
        IndicatorViewPager indicator = new IndicatorViewPager(indicatorView, viewPager);

        // Cleared so the list holds only the pages built in this call.
        pageList.clear();

        // Its arguments are set further down: in teacher mode it gets mockBundle, otherwise
        // classRecordBundle.
        MyClassRecordFragment recordFragment = new MyClassRecordFragment();
        Bundle classRecordBundle = new Bundle();
        classRecordBundle.putInt("classId", Integer.parseInt(classId));
        classRecordBundle.putString("classImg", classImg);

        MyCwareFragment cwareFragment = new MyCwareFragment();
        Bundle cwareBundle = new Bundle();
        if (CommonUtils2.isNotBlank(classId)) {
            cwareBundle.putInt("classId", Integer.parseInt(classId));
        }
        cwareBundle.putBoolean("isMockCWare", isMockCWare);
        cwareFragment.setArguments(cwareBundle);

        MyTBookFragment myTBookFragment = new MyTBookFragment();
        Bundle tbookBundle = new Bundle();
        tbookBundle.putInt("classId", Integer.parseInt(classId));
        tbookBundle.putInt("classType", classType);
        tbookBundle.putBoolean("isExchangePdf", isExchangePdf);
        myTBookFragment.setArguments(tbookBundle);

        TkPdfFragment tkPdfFragment = new TkPdfFragment();
        Bundle tkBundle = new Bundle();
        // The error-question page gets the class id as only_id, plus a fixed only_type of 5.
        tkBundle.putInt("only_id", Integer.parseInt(classId));
        tkBundle.putInt("only_type", 5);
        tkPdfFragment.setArguments(tkBundle);

        MyCwareFragment mockCwareFragment = new MyCwareFragment();
        Bundle mockBundle = new Bundle();
        // This bundle carries only isTeacherPdf. It is shared by the teacher-mode record page and
        // the second courseware page.
        mockBundle.putBoolean("isTeacherPdf", isTeacherPdf);
        mockCwareFragment.setArguments(mockBundle);
        if (isTeacherPdf) {
            recordFragment.setArguments(mockBundle);
            pageList.add(new Pair<String, Fragment>("录播", recordFragment));
            pageList.add(new Pair<String, Fragment>("课件", mockCwareFragment));
        } else {
            if (isMockCWare) {
                pageList.add(new Pair<String, Fragment>("课件", cwareFragment));
            } else if (isExchangePdf) {
                pageList.add(new Pair<String, Fragment>("教材", myTBookFragment));
            } else {
                recordFragment.setArguments(classRecordBundle);
                pageList.add(new Pair<String, Fragment>("录播", recordFragment));
                pageList.add(new Pair<String, Fragment>("课件", cwareFragment));
                //电子书教材控制
                if (OfflineFrameHelper.getInstance().getCallBack() != null &&
                        OfflineFrameHelper.getInstance().getCallBack().isShowBook()) {
                    pageList.add(new Pair<String, Fragment>("教材", myTBookFragment));
                }
                // The error-question tab is left out for app types 6, 7 and 46. Example: a normal
                // class where isShowBook is true and the app type is 7 gets three tabs: record,
                // courseware, textbook.
                if (AppInfoHelper.getAppType2() != 6 && AppInfoHelper.getAppType2() != 7 && AppInfoHelper.getAppType2() != 46) {
                    pageList.add(new Pair<String, Fragment>("错题", tkPdfFragment));
                }
            }
        }

        TitleFragmentAdapter fragmentAdapter = new TitleFragmentAdapter(this, getSupportFragmentManager(), pageList);
        indicator.setAdapter(fragmentAdapter);
    }

    public void updateSelectAllText(boolean editMode) {
        // The label changes only while the bottom bar is visible, that is, in edit mode; true
        // shows the cancel-all text.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            String desc = editMode ? "取消全选" : "全选";
            selectAllView.setText(desc);
        }
    }

    @Override
    public void enterEditMode() {
        titleView.setRightTvStr(getString(R.string.offline_cache_cancel));
        bottomLayout.setVisibility(View.VISIBLE);
        // Swiping and tab taps are disabled in edit mode. The current page therefore cannot change
        // while items are selected, and deleteSelected acts on the page the user sees.
        viewPager.setScroll(false);
        indicatorView.setItemClickable(false);
        // Sticky state 2 marks entering edit mode; exitEditMode posts state 1. Being sticky, the
        // event is kept and also delivered to sticky subscribers that register later.
        EventBusHelper.postSticky(new MyClassRecordEventBean(2));
    }

    @Override
    public void exitEditMode() {
        // The select-all label is reset so the next edit session starts at select-all.
        selectAllView.setText("全选");
        titleView.setRightTvStr(getString(R.string.offline_cache_modify));
        bottomLayout.setVisibility(View.GONE);
        viewPager.setScroll(true);
        indicatorView.setItemClickable(true);
        EventBusHelper.postSticky(new MyClassRecordEventBean(1));
    }

    @Override
    public void onBackPressed() {
        // In edit mode, Back only leaves edit mode instead of closing the activity.
        if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void selectAll() {
        // The label is the toggle state. From select-all the activity posts 3 and switches to
        // cancel-all; from any other text it posts 5 and switches back.
        String status = selectAllView.getText().toString();
        if (status.equals("全选")) {
            EventBusHelper.postSticky(new MyClassRecordEventBean(3));
            selectAllView.setText("取消全选");
        } else {
            EventBusHelper.postSticky(new MyClassRecordEventBean(5));
            selectAllView.setText("全选");
        }
    }

    @Override
    public void deleteSelected() {
        // Single-page modes post fixed states: 9 for isMockCWare, 10 for isExchangePdf.
        if (isMockCWare) {
            EventBusHelper.postSticky(new MyClassRecordEventBean(9));
            return;
        }

        if (isExchangePdf) {
            EventBusHelper.postSticky(new MyClassRecordEventBean(10));
            return;
        }
        if (isTeacherPdf && viewPager != null && pageList != null && pageList.size() > 0) {

            // In teacher mode the current page's title picks the state: 8 for the record page, 9
            // for courseware.
            int selectedPosition = viewPager.getCurrentItem();
            String title = pageList.get(selectedPosition).first;
            if (CommonUtils2.isNotBlank(title)) {
                if ("录播".equals(title)) {
                    EventBusHelper.postSticky(new MyClassRecordEventBean(8));
                } else if ("课件".equals(title)) {
                    EventBusHelper.postSticky(new MyClassRecordEventBean(9));
                }
            }
            return;
        }
        if (viewPager != null && pageList != null && pageList.size() > 0) {
            int selectedPosition = viewPager.getCurrentItem();
            // Example: in a normal class with four tabs, page index 3 is the error-question tab,
            // so state 11 is posted.
            String title = pageList.get(selectedPosition).first;
            if (CommonUtils2.isNotBlank(title)) {
                MyClassRecordEventBean deleteBean = null;
                if ("录播".equals(title)) {
                    deleteBean = new MyClassRecordEventBean(8);
                } else if ("课件".equals(title)) {
                    deleteBean = new MyClassRecordEventBean(9);
                } else if ("教材".equals(title)) {
                    deleteBean = new MyClassRecordEventBean(10);
                } else if ("错题".equals(title)) {
                    deleteBean = new MyClassRecordEventBean(11);
                }
                // A title that matches none of the four known tabs posts nothing.
                if (null == deleteBean) {
                    return;
                }
                EventBusHelper.postSticky(deleteBean);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_select_all) {
            selectAll();
        } else if (view.getId() == R.id.tv_delete) {
            deleteSelected();
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(MyClassRecordEventBean bean) {
        // States 6 and 7 reset the select-all label to select-all and cancel-all respectively; all
        // other states are ignored here.
        switch (bean.getState()) {
            case 6:
                selectAllView.setText("全选");
                break;
            case 7:
                selectAllView.setText("取消全选");
                break;
            default:
                break;
        }
    }

}
