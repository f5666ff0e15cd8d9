/*
 * Hosts the all-questions screen. It reads a class id from the launching intent and sets up a
 * white title bar whose back arrow finishes the activity. It then links a fixed tab indicator to a
 * ViewPager through IndicatorViewPager. Tabs and pages come from AllQuestionPagerAdapter, which is
 * built with the current user's admin id and that class id. A back press first closes the
 * fragment's choice popup.
 */
package com.evdanix.banji.ui.allquestion.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.allquestion.adapter.AllQuestionPagerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.TitleView;

/**
 * 全部问答界面
 */
@NBSInstrumented
public class AllQuestionActivity extends DActivity {

    private FixedIndicatorView view_indicator;
    private IndicatorViewPager indicatorViewPager;
    private AllQuestionPagerAdapter allQuestionViewPagerAdapter;
    /**
     * Class id taken from the intent extra and handed to the pager adapter; it stays 0 when the
     * extra is absent.
     */
    private int bid;
    private ViewPager viewPager;
    private TitleView titleview;//全部问答的titlebar


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_banji_allquestion;
    }

    @Override
    public void initDataBeforeView() {
        bid = getIntent().getIntExtra("bid", 0);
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
        titleview.setBackgroundColorRes(R.color.white)
                .setMiddleText(getResources().getString(R.string.class_allquestion), R.color.textcolor)
                .setLeftImage(com.evdanix.community.R.drawable.arrow_back, 10, 17, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        Resources res = getResources();
        int checkColor = res.getColor(com.evdanix.community.R.color.textcolor);
        int uncheckColor = res.getColor(com.evdanix.community.R.color.textcolorgray);
        // Binds the indicator and the pager together; the adapter set at the end of this method
        // supplies both the tab views and the pages.
        indicatorViewPager = new IndicatorViewPager(view_indicator, viewPager);

        // Underline for the selected tab, 2dp tall in the main color; the next line narrows it to
        // 44dp.
        final ColorBar scrollBar = new ColorBar(getApplicationContext(), res.getColor(com.evdanix.community.R.color.maincolor), StringUtils2.dpToPx(2.0F));
        scrollBar.setWidth(StringUtils2.dpToPx(44.0F));

        view_indicator.setScrollBar(scrollBar);

        // Selected tab text is drawn in checkColor and the other tabs in uncheckColor.
        view_indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(checkColor, uncheckColor));
        // The admin id is read from the logged-in user at the moment the screen is built.
        allQuestionViewPagerAdapter = new AllQuestionPagerAdapter(getSupportFragmentManager(), getApplicationContext(), UserHelper2.getInstance().getUserInfo().getAdminId(), bid);
        indicatorViewPager.setAdapter(allQuestionViewPagerAdapter);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {

    }



    /**
     * Re-entering this activity builds no new screen; the fragment's onResume, which follows,
     * reloads it from page 0.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Closes any open choice popup before the normal back handling finishes the activity; the cast
     * throws ClassCastException if getFragment returns anything other than an AllQuestionFragment.
     */
    @Override
    public void onBackPressed() {
        ((AllQuestionFragment)allQuestionViewPagerAdapter.getFragment()).removePopupWindow();
        super.onBackPressed();
    }
}
