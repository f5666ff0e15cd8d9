/*
 * Hosts a learning-record screen with a title bar whose back arrow finishes the activity. Below
 * it, a fixed tab indicator is linked to a ViewPager whose pages come from
 * LearningRecordPagerAdapter. initView uses the fields that findView fills, so findView must run
 * first. The remaining overrides pass clicks and lifecycle steps to performance tracing before
 * calling the superclass.
 */
package com.evdanix.banji.ui.learningrecord;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.learningrecord.adapter.LearningRecordPagerAdapter;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.TitleView;

/**
 * 学习记录
 */
@NBSInstrumented
public class LearningRecordActivity extends DActivity implements TraceFieldInterface {
    private ViewPager viewPager;
    private TitleView titleview;
    private FixedIndicatorView view_indicator;

    /**
     * Only reports the click to tracing; no view action is taken.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_banji_learning_record;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View contentView, Bundle savedInstanceState) {
        view_indicator=(FixedIndicatorView) FBIA(R.id.view_indicator);
        viewPager=(ViewPager) FBIA(R.id.viewPager);
        titleview=(TitleView) FBIA(R.id.title_view);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        // The chained setters set the background, the centred title and a back arrow whose click
        // closes the screen.
        titleview.setBackgroundColorRes(R.color.white).setMiddleText(getString(R.string.learning_record_title), R.color.cl_333333)
                .setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        finish();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
        int selectColor = StringUtils2.getColor(R.color.cl_333333);
        int unSelectColor = StringUtils2.getColor(R.color.cl_999999);
        // Tab text shifts between the selected and unselected colors as the pager moves.
        view_indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor,unSelectColor));
        // Underline bar, 2 dp thick and 28 dp wide, converted to pixels for the device density.
        ColorBar colorBar = new ColorBar(this.getApplicationContext(), StringUtils2.getColor(R.color.cl_47c88a), StringUtils2.dip2px(2.0F));
        colorBar.setWidth(StringUtils2.dip2px(28.0F));
        // Keeps up to six pages alive on each side of the current one, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(6);
        view_indicator.setScrollBar(colorBar);
        // Links tab taps with page swipes so that each keeps the other in step. The adapter set
        // next supplies the pages from the activity's fragment manager.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(view_indicator,viewPager);
        indicatorViewPager.setAdapter(new LearningRecordPagerAdapter(getSupportFragmentManager()));

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override records this class name with the tracing agent, then passes the
        // call on to the superclass.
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
