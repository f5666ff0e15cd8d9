/*
 * Hosts a two-tab course screen for a class passed in through the intent. initDataBeforeView reads
 * the class id and the OtherClassBean extra, combines them with the class found by id into a
 * LearnParamBean, and writes that back onto the intent. findView sets up the icons and the tab
 * pager. onResumeRefresh uses the parameter object to submit a study record and request chapters
 * from the presenter, and showChapters passes the result to both tab fragments through the pager
 * adapter. The download icon reloads the screen, and HandleDownShowEvent controls whether it is
 * visible.
 */
package com.evdanix.cyleria.ui_new.course.view.other;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.LearnParamBean;
import com.evdanix.cyleria.entity.OtherClassBean;
import com.evdanix.cyleria.event.HandleDownShowEvent;
import com.evdanix.cyleria.ui_new.course.view.base.ClassBaseActivity;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import app.facade.UserInfoHelper;

public class OtherActivity extends ClassBaseActivity {


    /**
     * zxIcon is looked up only to be hidden; backIcon and downloadIcon get click handling in
     * initListener.
     */
    private ImageView backIcon, downloadIcon, zxIcon;
    IndicatorViewPager indicatorHelper;
    OtherPagerAdapter pagerAdapter;
    private int classId;
    private OtherClassBean otherClassBean;
    /**
     * Built by buildLearnParam and still null if the screen finishes early; onResumeRefresh relies
     * on it being set.
     */
    LearnParamBean learnParam2;

    private void initIndicator() {
        FixedIndicatorView indicatorView = (FixedIndicatorView) FBIA(R.id.view_indicator);
        SViewPager viewPager = (SViewPager) FBIA(R.id.viewPager);
        // Selected and unselected titles are both white, and the selected one is 19.5 against 15,
        // so the current tab differs only in size and weight.
        OnTransitionTextListener indicatorColorTransitionTextConfig = new OnTransitionTextListener();
        indicatorView.setOnTransitionListener(indicatorColorTransitionTextConfig
                .setColor(CommonUtils2.getColor(R.color.cl_ffffff), CommonUtils2.getColor(R.color.cl_ffffff))
                .setSize(19.5F, 15F));
        LayoutBar slideBar = new LayoutBar(this, R.layout.ai_view_tab_bottom_layout, ScrollBar.Gravity.BOTTOM_FLOAT);
        // A limit of 3 is more than the two pages, so both fragments stay alive and can receive
        // chapters at any time; with swiping off, pages change only through the indicator.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCanScroll(false);
        //设置导航条
        indicatorView.setScrollBar(slideBar);
        //设置Indicator-ViewPager导航
        indicatorHelper = new IndicatorViewPager(indicatorView, viewPager);
        //设置适配器
        pagerAdapter = new OtherPagerAdapter(getSupportFragmentManager());
        indicatorHelper.setAdapter(pagerAdapter);
        indicatorHelper.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // preItem can be negative when there is no previous tab, so only a valid index is
                // reset to normal weight.
                if (preItem >= 0) {
                    ((TextView) indicatorHelper.getIndicatorView().getItemView(preItem)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                ((TextView) indicatorHelper.getIndicatorView().getItemView(currentItem)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        });
        ((TextView) (indicatorHelper.getIndicatorView().getItemView(viewPager.getCurrentItem())))
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * 构建学习参数
     */
    private void buildLearnParam() {
        // classBean is the base-class field, and both it and the intent's OtherClassBean are
        // required; if either is missing the screen closes and no parameters are built.
        classBean = TormeVelFrameHelper.findClassById(classId);
        if (classBean == null || otherClassBean == null) {
            finish();
            return;
        }
        learnParam2 = new LearnParamBean();
        // User and student ids are narrowed to int by cast.
        learnParam2.setUserId((int) UserInfoHelper.getUserId2());
        learnParam2.setStudentId((int) UserInfoHelper.getStudentId2());
        learnParam2.setSkuId(classBean.getSkuId());
        learnParam2.setClassId(classId);
        // The audit class id, schedule id, class number and base schedule uuid come from the
        // OtherClassBean; the other fields come from the class found by id.
        learnParam2.setAuditClassId(otherClassBean.getClassId());

        learnParam2.setClassScheduleId(otherClassBean.getClassScheduleId());
        learnParam2.setClassStudentId(classBean.getClassStudentId());

        learnParam2.setPayTermsStatus(classBean.getPayTermsStatus());

        learnParam2.setClassTypeId(classBean.getClassTypeId());

        learnParam2.setClassName(classBean.getClassTypeTitle());

        learnParam2.setClassNo(otherClassBean.getClassNo());

        learnParam2.setClassImg(classBean.getClassTypeCoverAppUrl());

        learnParam2.setClassTypeCoverWebUrl(classBean.getClassTypeCoverWebUrl());

        learnParam2.setBaseScheduleUuid(otherClassBean.getBaseScheduleUuid());

        learnParam2.setInterviewTag(0);
        learnParam2.setDownloadInterval(classBean.getDownloadInterval());
        // Stored back on the intent under learnParamBean, so code that reads that extra later sees
        // these values.
        getIntent().putExtra("learnParamBean", learnParam2);
    }

    private void initIcons() {
        backIcon = (ImageView) FBIA(R.id.iv_back_white);
        downloadIcon = (ImageView) FBIA(R.id.iv_download_white);
        // Depends on classBean from buildLearnParam; when it is null, the download icon keeps its
        // layout visibility.
        if (classBean != null &&
                (classBean.getClassCourseType() == 11 ||
                        classBean.getDownloadInterval() == 99999)
        ) {
            downloadIcon.setVisibility(View.GONE);
        }
        zxIcon = (ImageView) FBIA(R.id.iv_zx_white);
        zxIcon.setVisibility(View.GONE);
    }

    @Override
    public void showChapters(List<ChapterBean> data, int currentChapterId) {
        super.showChapters(data, currentChapterId);
        // pagerAdapter is null until initIndicator runs, so chapters that arrive earlier reach
        // only the base class.
        if (pagerAdapter != null) {
            pagerAdapter.dispatchChaptersToCourse(data, currentChapterId);
            pagerAdapter.dispatchChaptersToWork(data, currentChapterId);
        }
    }

    @Override
    public void onResumeRefresh() {
        if (presenter != null) {
            // The class date is parsed with the yyyy-MM-dd pattern into milliseconds; the chapter
            // request passes a fixed 1 along with ids taken from learnParam2.
            presenter.submitStudyRecord(learnParam2.getClassTypeId(), otherClassBean.getClassId(), DateUtils.parseDateToMillis(otherClassBean.getClassDate(),"yyyy-MM-dd"));
            presenter.loadChapters((int) UserInfoHelper.getUserId2(), learnParam2.getClassId(),
                    learnParam2.getClassStudentId(), (int) UserInfoHelper.getStudentId2(),
                    learnParam2.getAuditClassId(), 1, learnParam2.getSkuId());
        }
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        initLoadingView(R.id.o_progress_layout);
        initIcons();
        initIndicator();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_special_course;
    }

    @Override
    public void initDataBeforeView() {
        super.initDataBeforeView();
        classId = getIntent().getIntExtra("classId", 0);
        otherClassBean = (OtherClassBean) getIntent().getSerializableExtra("otherClassBean");
        buildLearnParam();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The activity handles both clicks itself in onClick.
        BindingClickHelper.subscribeClicks(backIcon, this);
        BindingClickHelper.subscribeClicks(downloadIcon, this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back_white) {
            finish();
        } else if (id == R.id.iv_download_white) {
            onReload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleDownShowEvent(HandleDownShowEvent event) {
        // EventBus delivers this on the main thread; an interval of 99999 hides the icon and any
        // other value shows it, matching the check in initIcons.
        downloadIcon.setVisibility(classBean.getDownloadInterval() ==
                99999 ? View.GONE : View.VISIBLE);
    }
}
