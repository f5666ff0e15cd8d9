/*
 * Shows another class's pages in a tabbed pager. It is set up from intent extras and from the VIP
 * class record found by main_classId. initDataBeforeView reads the extras and works out
 * InterviewTag before initView builds the pager adapter, so that order must hold. The title's
 * right download icon opens AddOfflineCacheActivity when the network is up. The icon starts hidden
 * for a record whose payTermsStatus is 1, and each page change sets it again.
 */
package com.evdanix.banji.ui.otherclass.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.evdanix.banji.R;
import com.evdanix.cyleria.ui.addofflinecache.view.AddOfflineCacheActivity;
import com.evdanix.banji.ui.otherclass.adapter.OtherClassPagerAdapter;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.TitleView;

/**
 * 其他课程页
 */
@NBSInstrumented
public class OtherClassActivity extends DActivity {

    private FixedIndicatorView view_indicator;
    private ViewPager viewPager;
    private TitleView titleview;
    private int main_classId;
    private String className;
    private int skuId;//商品ID
    private int classId;//班级ID，注意不是课程表ID
    private int classScheduleId;
    private VipClassEntity vipClassEntity;
    private int classTypeId;
    private String classImg;
    private String classNo;
    /**
     * Face-to-face class flag passed to the pager adapter; stays 0 unless getInterviewTag finds an
     * interview class.
     */
    private int InterviewTag = 0;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_banji_otherclass;
    }

    @Override
    public void initDataBeforeView() {
        className = getIntent().getStringExtra("className");
        // Missing int extras come back as 0, so a caller that leaves out an id passes 0 down to
        // the adapter.
        classId = getIntent().getIntExtra("classId", 0);
        main_classId = getIntent().getIntExtra("main_classId", 0);
        skuId = getIntent().getIntExtra("skuId", 0);
        classScheduleId = getIntent().getIntExtra("classScheduleId", 0);
        classTypeId = getIntent().getIntExtra("classTypeId", 0);
        classImg = getIntent().getStringExtra("classImg");
        classNo = getIntent().getStringExtra("classNo");
        // May be null when no VIP record exists for main_classId; the later uses check for null
        // first.
        vipClassEntity = VipClassHelper.getVipClass(main_classId);
        getInterviewTag(vipClassEntity);

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        view_indicator = FBIA(R.id.view_indicator);
        viewPager = FBIA(R.id.viewPager);
        titleview = FBIA(R.id.title_view);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // The title shows classNo, not className.
        titleview.setBackgroundColorRes(R.color.white).setMiddleText(classNo, R.color.cl_333333)
                .setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        finish();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                })
                .setRightImage(R.drawable.v3_0_schedule_download, 19, 19, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        toDownloadActivity();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
        // A record with payTermsStatus 1 starts with the download icon hidden.
        if (vipClassEntity != null && vipClassEntity.getPayTermsStatus() == 1) {//已结业
            titleview.setRightImgStatus(View.GONE);
        }

        int colorTextSelectedRes = StringUtils2.getColor(R.color.cl_333333);
        int colorTextUnselectedRes = StringUtils2.getColor(R.color.cl_999999);
        view_indicator.setOnTransitionListener(
                new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(colorTextSelectedRes, colorTextUnselectedRes));
        com.shizhefei.view.indicator.slidebar.ColorBar scrollBar = new com.shizhefei.view.indicator.slidebar.ColorBar(
                getApplicationContext(), StringUtils2.getColor(R.color.cl_47c88a), StringUtils2.dp2px(2f));
        scrollBar.setWidth(StringUtils2.dp2px(28f));
        scrollBar.setGravity(ScrollBar.Gravity.BOTTOM);
        viewPager.setOffscreenPageLimit(2);//预加载缓存
        view_indicator.setScrollBar(scrollBar);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(view_indicator, viewPager);
        OtherClassPagerAdapter adapter;
        // Gets InterviewTag as already set in initDataBeforeView; if it were computed later, the
        // adapter would get the default 0.
        adapter = new OtherClassPagerAdapter(getSupportFragmentManager(), classId,skuId,
                classScheduleId,InterviewTag, classTypeId, className, classImg, classNo);
        indicatorViewPager.setAdapter(adapter);
        // The listener passes the page being left (preItem), not the new index.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int index, int preItem) {
                setVisOrGoneTopIcon(preItem);
            }
        });
    }

    @Override
    public void initListener() {
    }

    /**
     * Only the tracing calls run here, since initListener registers no click targets.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * With no network it shows a toast and stays on this page. Otherwise it opens the cache screen
     * in sit-in mode with this class's ids and classNo.
     */
    public void toDownloadActivity(){
        //先检查网络
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastHelper2.show("网络异常");
        } else {
            Intent intent = new Intent(this, AddOfflineCacheActivity.class);
            intent.putExtra("isSitInOnLesson", true);
            intent.putExtra("classId", classId);
            intent.putExtra("main_classId", main_classId);
            intent.putExtra("other_classNo", classNo);
            this.startActivity(intent);
        }
    }

    /**
     * Visibility follows the page left, not the new one. For example, moving from page 0 to 1
     * shows the icon, and moving from 1 to 0 hides it.
     */
    public void setVisOrGoneTopIcon(int preItem) {
        if (preItem == 0){
            titleview.setRightImgStatus(View.VISIBLE);
        }else{
            titleview.setRightImgStatus(View.GONE);
        }

    }

    //面授班：临时班为1，非临时班为2，其他为0
    private void getInterviewTag(VipClassEntity vipClassEntity) {
        // With a null record the tag stays 0. For an "INTERVIEW_CLASS" record, tempClass 1 gives 1
        // and tempClass 0 gives 2. Any other classroom type or tempClass value keeps 0.
        if (vipClassEntity != null) {
            if (vipClassEntity.getClassroomType().equals("INTERVIEW_CLASS") && vipClassEntity.getTempClass() == 1) {
                InterviewTag = 1;
            } else if (vipClassEntity.getClassroomType().equals("INTERVIEW_CLASS") && vipClassEntity.getTempClass() == 0) {
                InterviewTag = 2;
            }
        }
    }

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
