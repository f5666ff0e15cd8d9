/*
 * Hosts the offline-cache download tabs in a pager and drives their shared edit mode. Intent flags
 * read in initDataBeforeView pick the title and which tab fragments are added, and each fragment
 * receives its own mode flag by bundle. Edit, select-all and delete actions from the title and
 * bottom bar become numbered DownloadingEventBean codes. These are posted sticky, with the 1-based
 * current page as source, for the tab fragments to act on. The title's right-hand text and the
 * select-all label hold the edit and selection state, and incoming codes 6 and 7 set that label.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.event.RefreshEvent;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.DownloadingEventBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.view.DownloadingFragment;
import com.evdanix.duia_offline.ui.offlinecache.adapter.TitleFragmentAdapter;
import com.evdanix.module_frame.offline.OfflineFrameHelper;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.NoScrollViewPager;
import com.evdanix.tool_core.view.TitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import app.facade.AppInfoHelper;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyClassCacheDownloadingActivity extends DActivity implements EditActionListener {

    private TitleView titleView;
    private NoScrollViewPager viewPager;
    private LinearLayout bottomLayout;
    private TextView selectAllView, deleteView;
    private FixedIndicatorView indicatorView;
    //默认是第一页
    private int currentPage = 1;
    private boolean isMockCWare = false;
    //是否是兑换教材
    private boolean isExchangePdfMode = false;
    //是否是题库错题集
    private boolean isTkPdfMode = false;
    private boolean isTeacherPdf = false;

    @Override
    protected void onDestroy() {
        // Download listeners are reset before the activity goes away; page changes reset them too.
        TextDownManager.getInstance().downloader.resetListeners();
        super.onDestroy();
    }

    /**
     * Only takes effect while the bottom bar is shown and the first tab is current. true shows the
     * cancel-select-all text.
     */
    public void updateSelectAllText(boolean selected) {
        if (bottomLayout.getVisibility() == View.VISIBLE&&currentPage==1) {
            selectAllView.setText(selected ? "取消全选" : "全选");
        }
    }

    @Override
    public void exitEditMode() {
        // Restores paging and tab clicks, and puts the modify text back on the title, which later
        // title clicks compare against. It then hides the bottom bar and posts code 1.
        viewPager.setScroll(true);
        indicatorView.setItemClickable(true);
        titleView.setRightTvStr(MyClassCacheDownloadingActivity.this.
                getString(R.string.offline_cache_modify));
        bottomLayout.setVisibility(View.GONE);
        DownloadingEventBean eventBean = new DownloadingEventBean(1);
        eventBean.setSource(currentPage);
        EventBusHelper.postSticky(eventBean);
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        this.titleView = (TitleView) FBIA(R.id.title_view);
        this.bottomLayout = (LinearLayout) FBIA(R.id.ll_bottom_layout);
        this.selectAllView = (TextView) FBIA(R.id.tv_select_all);
        this.deleteView = (TextView) FBIA(R.id.tv_delete);
        this.indicatorView = (FixedIndicatorView) FBIA(R.id.view_indicator);
        this.viewPager = (NoScrollViewPager) FBIA(R.id.viewPager);
    }

    @Override
    public void deleteSelected() {
        // Picks the delete code from mode and page. Mock mode always gives 8, exchange or tk mode
        // gives 9, and teacher mode gives 4 on page 1 and 8 on page 2. Otherwise page 1 gives 4,
        // page 2 gives 8, and pages 3 and 4 give 9. Example: default mode on page 3 posts 9, which
        // DownloadingTbookFragment runs as deleteSelected. A page with no mapping posts nothing.
        DownloadingEventBean eventBean=null;
        if (isMockCWare){
            eventBean = new DownloadingEventBean(8);
        }else if (isExchangePdfMode||isTkPdfMode){
            eventBean = new DownloadingEventBean(9);
        }else if (isTeacherPdf){
            if (currentPage==1){
                eventBean = new DownloadingEventBean(4);
            }else if (currentPage==2){
                eventBean = new DownloadingEventBean(8);
            }
        }else {
            if (currentPage==1){
                eventBean = new DownloadingEventBean(4);
            }else if (currentPage==2){
                eventBean = new DownloadingEventBean(8);
            }else if (currentPage==3||currentPage==4){
                eventBean = new DownloadingEventBean(9);
            }

        }
        if (eventBean == null) {
            return;
        }
        eventBean.setSource(currentPage);
        EventBusHelper.postSticky(eventBean);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_activity_banji_myclass_cache;
    }

    @Override
    public void selectAll() {
        DownloadingEventBean eventBean;
        // The label text is the toggle state. 全选 switches to 取消全选 and posts 3. Any other text
        // switches back and posts 11, which the text-book fragment handles by clearing its
        // selection.
        if (selectAllView.getText().toString().equals("全选")) {
            selectAllView.setText("取消全选");
            eventBean = new DownloadingEventBean(3);
        } else {
            selectAllView.setText("全选");
            eventBean = new DownloadingEventBean(11);
        }
        eventBean.setSource(currentPage);
        EventBusHelper.postSticky(eventBean);
    }

    @Override
    public void enterEditMode() {
        // Shows the cancel text on the title and resets the select-all label. It then shows the
        // bottom bar and locks paging and tab clicks, so the page that receives code 2 stays
        // current.
        titleView.setRightTvStr(MyClassCacheDownloadingActivity.this.
                getString(R.string.offline_cache_cancel));
        selectAllView.setText("全选");
        bottomLayout.setVisibility(View.VISIBLE);
        viewPager.setScroll(false);
        indicatorView.setItemClickable(false);
        DownloadingEventBean eventBean = new DownloadingEventBean(2);
        eventBean.setSource(currentPage);
        EventBusHelper.postSticky(eventBean);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
       // Each flag is an intent extra defaulting to false, and more than one can be true. initView
       // gives precedence in the order mock, exchange, tk, teacher.
       isMockCWare = getIntent().getBooleanExtra("isMockCWare", false);
        //是否是兑换教材
       isExchangePdfMode = getIntent().getBooleanExtra("isExchangePdf", false);
       //是否是题库错题集
       isTkPdfMode = getIntent().getBooleanExtra("isTkPdf", false);
       isTeacherPdf = getIntent().getBooleanExtra("isTeacherPdf", false);

    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(selectAllView, this);
        BindingClickHelper.bindClicks(deleteView, this);
        //监听当前是幾个頁面
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Converts to the 1-based page, resets download listeners and posts a plain
                // RefreshEvent so the fragments redraw.
                currentPage = i+1;
                TextDownManager.getInstance().downloader.resetListeners();
                //更新界面
                EventBus.getDefault().post(new RefreshEvent());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

        // With no mode flag set, the default title resource is used instead.
        String titleStr="";
        //显示title
        if (isMockCWare||isExchangePdfMode||isTkPdfMode||isTeacherPdf){
            if (isMockCWare){
                titleStr="模考大赛缓存";
            }else if (isExchangePdfMode){
                titleStr="电子教材缓存";
            }else if (isTkPdfMode){
                titleStr="题库错题缓存";
            }else if (isTeacherPdf){
                titleStr="佳课有约缓存";
            }
            // Single-tab modes hide the tab strip, while teacher mode keeps it for its two tabs.
            if (!isTeacherPdf){
                //隐藏播放Tab掉
                FBIA(R.id.top_replace).setVisibility(View.GONE);
                //显示indicatorView下面的黑线
                FBIA(R.id.top_line_bottom).setVisibility(View.INVISIBLE);
                indicatorView.setVisibility(View.GONE);
            }
        }else {
           titleStr= getString(R.string.offline_my_class_cache_title);
        }
        FBIA(R.id.top_line).setVisibility(View.INVISIBLE);
        // The right-hand text starts as the modify string, and its click handler compares the
        // current text to decide between entering and leaving edit mode.
        titleView.setBgRes(R.color.cl_ffffff)
              .setMiddleTextRes(titleStr, R.color.cl_333333)
                .setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightTextWithStyle(getString(R.string.offline_cache_modify), R.color.offline_topic_cl, 14, 16, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        //退出编辑模式
                        if (titleView.getRightTvStr().equals(MyClassCacheDownloadingActivity.this.getString(R.string.offline_cache_cancel))) {
                            exitEditMode();
                            //进入编辑模式
                        } else if (titleView.getRightTvStr().equals(MyClassCacheDownloadingActivity.this.getString(R.string.offline_cache_modify))) {
                            enterEditMode();
                        }

                    }
                });
        int textdark = CommonUtils2.getColorValue(R.color.cl_333333);
        int textgray = CommonUtils2.getColorValue(R.color.cl_999999);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(textdark, textgray));
        //设置滚动条
        ColorBar colorSlideBar =
                new ColorBar(getApplicationContext(), CommonUtils2.getColorValue(R.color.offline_indicator_cl), CommonUtils2.dpToPx(2.0f));
        // The slide bar under the selected tab is 2dp high and 40.5dp wide.
        colorSlideBar.setWidth(CommonUtils2.dpToPx(40.5f));

        indicatorView.setScrollBar(colorSlideBar);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        // Six fragments are built up front, but only those added to list become tabs, and the mode
        // decides which.
        List<Pair<CharSequence, Fragment>> list = new ArrayList<>();
        //录播
        Fragment fragment0 = new DownloadingFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putBoolean("isTeacherPdf",isTeacherPdf);
        fragment0.setArguments(bundle0);
        //课件
        Fragment fragment1 = new DownloadingCwareFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("isMockCWare",isMockCWare);
        fragment1.setArguments(bundle1);
        //电子教材
        Fragment fragment2 = new DownloadingTbookFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("isExchangePdf",isExchangePdfMode);
        fragment2.setArguments(bundle2);
        //题库错题
        Fragment fragment3 = new DownloadingTbookFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putBoolean("isTkPdf",isTkPdfMode);
        fragment3.setArguments(bundle3);
        //错题
        Fragment fragment4 = new DownloadingTbookFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putBoolean("isWQestion",true);
        fragment4.setArguments(bundle4);
        //佳课有约课件
        Fragment fragment5 = new DownloadingCwareFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putBoolean("isTeacherPdf", isTeacherPdf);
        fragment5.setArguments(bundle5);

        if (isTeacherPdf){
            //录播
            fragment0.setArguments(bundle5);
            list.add(new Pair<CharSequence, Fragment>("录播", fragment0));
            //课件
            list.add(new Pair<CharSequence, Fragment>("课件", fragment5));
        }else {
            if (isMockCWare){
                //课件
                list.add(new Pair<CharSequence, Fragment>("课件", fragment1));
            }else if (isExchangePdfMode){
                //教材
                list.add(new Pair<CharSequence, Fragment>("教材", fragment2));
            }else if (isTkPdfMode){
                //教材
                list.add(new Pair<CharSequence, Fragment>("教材", fragment3));
            }else {
                // Default mode clears fragment0's arguments, so that fragment gets no bundle at
                // all.
                fragment0.setArguments(null);
                //录播
                list.add(new Pair<CharSequence, Fragment>("录播", fragment0));
                //课件
                list.add(new Pair<CharSequence, Fragment>("课件", fragment1));
                //教材
                if (OfflineFrameHelper.getInstance().getCallBack().isShowBook()){
                    // The textbook tab shows only when the frame callback allows it, and the
                    // wrong-question tab is left out for app types 6, 7 and 46. The default mode
                    // therefore has two to four tabs.
                    list.add(new Pair<CharSequence, Fragment>("教材", fragment2));
                }
                if (AppInfoHelper.getAppType2() != 6&&AppInfoHelper.getAppType2() != 7&&AppInfoHelper.getAppType2()!= 46) {
                    //错题
                    list.add(new Pair<CharSequence, Fragment>("错题", fragment4));
                }

            }
        }

        indicatorViewPager.setAdapter(new TitleFragmentAdapter(this, getSupportFragmentManager(), list));
        // At most four tabs exist, so a limit of 5 keeps every tab fragment created at once.
        indicatorViewPager.setPageOffscreenLimit(5);
        indicatorView.setItemClickable(true);
    }

    @Override
    public void onBackPressed() {
        // While in edit mode, back leaves edit mode instead of closing the screen.
        if (titleView.getRightTvStr().equals(MyClassCacheDownloadingActivity.this.getString(R.string.offline_cache_cancel))) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_select_all) {//全选
            selectAll();
        } else if (id == R.id.tv_delete) {//删除
            deleteSelected();
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(DownloadingEventBean state) {
        // Codes 7 and 6 set the select-all label to 取消全选 and 全选. Other codes, including those this
        // activity posts itself, are ignored here.
        switch (state.getState()) {
            case 7:
                selectAllView.setText("取消全选");
                break;
            case 6:
                selectAllView.setText("全选");
                break;
            default:
                break;
        }
    }
}
