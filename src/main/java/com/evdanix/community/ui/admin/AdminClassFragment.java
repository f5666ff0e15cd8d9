/*
 * Sets up the admin screen's tab strip over a ViewPager whose pages come from
 * ClassStatusPagerAdapter, one class list per status. findView must run before initView, because
 * initView wires the indicator and pager that findView looks up; the other lifecycle hooks are
 * empty.
 */
package com.evdanix.community.ui.admin;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evdanix.community.R;
import com.evdanix.community.ui.admin.adapter.ClassStatusPagerAdapter;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import app.facade.UserInfoHelper;

public class AdminClassFragment extends DFragment{

    private IndicatorViewPager indicatorViewPager;
    private ViewPager viewPager;
    private FixedIndicatorView indicatorView;
    private ClassStatusPagerAdapter pagerAdapter;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_fragment_banji_admin;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {

        indicatorView = (FixedIndicatorView) FBIF(R.id.view_indicator);
        viewPager = (ViewPager) FBIF(R.id.viewPager);
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        // The selected-tab text uses the same colour as the sliding bar, and unselected text uses
        // the grey; both go to the transition listener in that order.
        int white = getResources().getColor(R.color.cl_e1bb69);
        int textUnSelectColor = getResources().getColor(R.color.cl_999999);
        indicatorViewPager = new IndicatorViewPager(indicatorView,viewPager);
        // The bar under the current tab is 2dp tall, and the next line makes it 44dp wide.
        ColorBar scrollBar = new ColorBar(getContext().getApplicationContext(),getResources().getColor(R.color.cl_e1bb69),CommonUtils2.dpToPx(2.0F));
        scrollBar.setWidth(CommonUtils2.dpToPx(44.0F));
        indicatorView.setScrollBar(scrollBar);
        OnTransitionTextListener c = new OnTransitionTextListener();
        indicatorView.setOnTransitionListener(c.setColor(white, textUnSelectColor));
        // The admin id is narrowed to int to fit the adapter constructor, and each page stores it
        // again as a long argument. The child fragment manager keeps the page fragments owned by
        // this fragment.
        int userId = (int) UserInfoHelper.getAdminId2();
        pagerAdapter = new ClassStatusPagerAdapter(getChildFragmentManager(),getActivity(),userId);
        indicatorViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initDataAfterView() {

    }
}
