/*
 * Hosts a titled screen of question tabs: a fixed indicator bar linked to a ViewPager whose pages
 * come from QuestionPagerAdapter. The board id read from the launching intent goes to the adapter
 * along with the user's admin id. As pages change, the indicator switches tab text between a
 * selected and an unselected color. A back press first closes any answer-choice popup on the
 * current page.
 */
package com.evdanix.community.ui.allquestion.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evdanix.community.R;
import com.evdanix.community.ui.allquestion.adapter.QuestionPagerAdapter;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.TitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import app.facade.UserInfoHelper;

public class AllQuestionActivity extends DActivity {
    private ViewPager viewPager;
    private FixedIndicatorView indicatorView;
    private IndicatorViewPager indicatorHelper;
    private TitleView titleView;
    private QuestionPagerAdapter pagerAdapter;
    private int bid;


    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        indicatorView = (FixedIndicatorView) FBIA(R.id.view_indicator);
        viewPager = (ViewPager) FBIA(R.id.viewPager);
        titleView = (TitleView) FBIA(R.id.title_view);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_activity_banji_allquestion;
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
        // Read before the views are built so that initView can pass it to the adapter. A missing
        // extra gives 0.
        bid = getIntent().getIntExtra("bid", 0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
         // The title's left image acts as a back button that closes the activity.
         titleView.setBgRes(R.color.white)
                .setMiddleTextRes(getResources().getString(R.string.community_allquestion),R.color.cl_333333)
                .setLeftImageWithSize(R.drawable.tc_v3_0_title_back_img_black, 10, 17, new TitleView.OnTitleClickListener() {
                     @Override
                     public void onClick(View v) {
                         finish();
                     }
                 });
        Resources resources = getResources();
        int selectColor = resources.getColor(R.color.cl_e1bb69);
        int unSelectColor = resources.getColor(R.color.cl_999999);
        // Links the indicator to the pager, so tapping a tab switches pages and swiping moves the
        // bar. The adapter is set last, after the bar and the color transition are configured.
        indicatorHelper = new IndicatorViewPager(indicatorView, viewPager);
        // The sliding bar is 2 dp tall and 44 dp wide, in the same color as the selected tab text.
        ColorBar indicatorHeader = new ColorBar(getApplicationContext(),
                resources.getColor(R.color.cl_e1bb69), CommonUtils2.dpToPx(2.0F));
        indicatorHeader.setWidth(CommonUtils2.dpToPx(44.0F));
        indicatorView.setScrollBar(indicatorHeader);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor));
        pagerAdapter = new QuestionPagerAdapter(
                getSupportFragmentManager(), getApplicationContext(),
                (int) UserInfoHelper.getAdminId2(), bid);
        indicatorHelper.setAdapter(pagerAdapter);
    }

    @Override
    public void onBackPressed() {
        ((AllQuestionFragment) (pagerAdapter.getCurrentFragment())).dismissPopup();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The resume that follows reloads the shown page (AllQuestionFragment.onResume).
    }
}
