/*
 * Builds the class-management screen as a tabbed pager. A FixedIndicatorView and a ViewPager are
 * joined by an IndicatorViewPager, and an AdminClassPagerAdapter supplies the pages for the
 * current user's admin id. The indicator is styled with a coloured slide bar under the selected
 * tab, and the tab text shifts between the selected and unselected colours during transitions.
 */
package com.evdanix.banji.ui.myclass.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.myclass.adapter.AdminClassPagerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.utils.StringUtils2;

/**
 * Describe:班级管理界面Fragment
 */
@NBSInstrumented
public class AdminClassFragment extends DFragment {

    private AdminClassPagerAdapter adminClassViewPager;
    private com.shizhefei.view.indicator.IndicatorViewPager indicatorViewPager;

    private com.shizhefei.view.indicator.FixedIndicatorView view_indicator;
    private android.support.v4.view.ViewPager viewPager;


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_banji_admin;
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        view_indicator = (com.shizhefei.view.indicator.FixedIndicatorView) FBIF(R.id.view_indicator);
        viewPager = (android.support.v4.view.ViewPager) FBIF(R.id.viewPager);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Resources resources = getResources();
        // Colour values are resolved from resources once here and reused by the text transition
        // below.
        int selectedTextColorId = resources.getColor(R.color.textcolor);
        int unselectedTextColorId = resources.getColor(R.color.textcolorgray);
        indicatorViewPager = new com.shizhefei.view.indicator.IndicatorViewPager(view_indicator, viewPager);
        // The slide bar uses the main colour and is 2 dp thick after dip2px conversion; it is then
        // set to 44 dp wide, so it does not span the whole tab.
        com.shizhefei.view.indicator.slidebar.ColorBar slideBar = new com.shizhefei.view.indicator.slidebar.ColorBar(getContext().getApplicationContext(),
                resources.getColor(R.color.maincolor), StringUtils2.dip2px(2)
        );
        slideBar.setWidth(StringUtils2.dip2px(44));
        view_indicator.setScrollBar(slideBar);
        view_indicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(selectedTextColorId, unselectedTextColorId));

        // Falls back to admin id 0 when no user info is available, so the adapter is always given
        // an int.
        int id= UserHelper2.getInstance().getUserInfo()!=null?
                UserHelper2.getInstance().getUserInfo().getAdminId():0;

        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        adminClassViewPager = new
                AdminClassPagerAdapter(getChildFragmentManager(), getActivity(),id);
        indicatorViewPager.setAdapter( adminClassViewPager);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void onClick(View view) {
    }

}
