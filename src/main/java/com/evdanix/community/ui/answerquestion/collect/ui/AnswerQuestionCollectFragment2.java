/*
 * Hosts a tabbed collection screen that joins an indicator strip to a ViewPager and fills it with
 * CollectPagerAdapter's four pages. findView looks up both views in community_fragment_reply, and
 * initView relies on that having happened first because it builds the IndicatorViewPager from
 * them. initView also adds a 2 dp underline bar, 58 dp wide, in the main color, and a text
 * transition between the selected and gray colors. The remaining lifecycle hooks are empty.
 */
package com.evdanix.community.ui.answerquestion.collect.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evdanix.community.R;
import com.evdanix.community.ui.answerquestion.collect.adapter.CollectPagerAdapter;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class AnswerQuestionCollectFragment2 extends DFragment {

    private FixedIndicatorView indicatorView;
    private ViewPager viewPager;
    private IndicatorViewPager indicatorPager;
    private int pageIndex = 0;
    private int pageCount = 0;

    @Override
    public void initView(View findViewById, Bundle savedInstanceState) {
        Resources res = getResources();
        int selectedColor = res.getColor(R.color.community_textcolor);
        int unSelectedColor = res.getColor(R.color.community_textcolorgray);
        // indicatorView and viewPager must already be set by findView, or this constructor
        // receives null views.
        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);
        // The last argument is the bar height, converted from 2 dp to pixels.
        ColorBar scrollBar = new ColorBar(getContext(), res.getColor(R.color.community_maincolor), CommonUtils2.dpToPx(2.0F));
        scrollBar.setWidth(CommonUtils2.dpToPx(58.0F));
        indicatorView.setScrollBar(scrollBar);
        // Tab text is tinted with selectedColor for the current tab and unSelectedColor for the
        // others.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectedColor, unSelectedColor));
        indicatorPager.setAdapter(
                new CollectPagerAdapter(getChildFragmentManager()
                        , getContext()));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        indicatorView = (FixedIndicatorView) FBIF(R.id.view_indicator);
        viewPager = (ViewPager) FBIF(R.id.viewPager);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_fragment_reply;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
