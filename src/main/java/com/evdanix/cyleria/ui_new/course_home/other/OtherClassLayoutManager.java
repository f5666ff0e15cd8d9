/*
 * Runs a bottom sheet of class lists that pages through tabs. The constructor stores the host
 * views, the class data and the jump type, then at once links a tab indicator to a ViewPager whose
 * pages come from OtherClassPagerAdapter. show() and dismiss() each wait 200 ms, then switch the
 * sheet and its shadow view together and play a 200 ms vertical slide measured in the sheet's own
 * height. The cancel button and the shadow both lead to dismiss(), and isShow() reports the
 * sheet's visibility so callers can choose which of the two to call.
 */
package com.evdanix.cyleria.ui_new.course_home.other;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.ui.otherclassdialog.adapter.OtherClassPagerAdapter;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class OtherClassLayoutManager {
    /**
     * Handed to the pager adapter, so the pages live as fragments of the caller's manager.
     */
    FragmentManager fragmentManager;
    IndicatorViewPager indicatorViewPager;

    private RelativeLayout parentView;
    private View v_other_shadow;
    private ClassListBean classListBean;
    private int jumpType;

    /**
     * All views must already be inflated, because init() runs here and looks up view_indicator,
     * viewPager_middle and tv_cancel inside parent_view straight away.
     */
    public OtherClassLayoutManager(FragmentManager fragmentManager, View v_other_shadow, RelativeLayout parent_view, ClassListBean classListBean, int jumpType) {
        this.fragmentManager = fragmentManager;
        this.parentView = parent_view;
        this.v_other_shadow = v_other_shadow;
        this.classListBean = classListBean;
        this.jumpType = jumpType;
        init();
    }

    private void init(){
        // On a View, setting even a null click listener makes it clickable, so taps on the sheet
        // are used up here and do not reach views behind it.
        parentView.setOnClickListener(null);
        parentView.setBackground(CommonUtils2.createBorderDrawable(20,0,R.color.cl_ffffff,R.color.cl_ffffff));
        FixedIndicatorView view_indicator = parentView.findViewById(R.id.view_indicator);
        int colorClicked = CommonUtils2.getColor(R.color.cl_e1bb69);
        int colorUnClicked = CommonUtils2.getColor(R.color.cl_666666);

        // Tab titles blend between the selected color and the unselected color as the pager
        // scrolls between pages.
        view_indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(colorClicked, colorUnClicked));

        // The underline is 2 dp thick and 31 dp wide and floats at the bottom of the tab row, in
        // the same color as the selected tab text.
        ColorBar scroll = new ColorBar(AppContext.getApplication(), CommonUtils2.getColor(R.color.cl_e1bb69), CommonUtils2.dpToPx(2.0F));
        scroll.setWidth(CommonUtils2.dpToPx(31.0F));
        scroll.setGravity(ScrollBar.Gravity.BOTTOM_FLOAT);
        view_indicator.setScrollBar(scroll);

        ViewPager viewPager_middle = parentView.findViewById(R.id.viewPager_middle);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        viewPager_middle.setOffscreenPageLimit(2);
        viewPager_middle.setCurrentItem(0);
        // The indicator follows the pager's position, and the adapter set next feeds both of them.
        indicatorViewPager = new IndicatorViewPager(view_indicator, viewPager_middle);
        indicatorViewPager.setAdapter(new OtherClassPagerAdapter(fragmentManager,classListBean,jumpType));
        BindingClickHelper.bindClicks(parentView.findViewById(R.id.tv_cancel), new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
             dismiss();
            }
        });
        BindingClickHelper.bindClicks(v_other_shadow, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * After a 200 ms delay it hides the shadow and the sheet and slides the sheet from its place
     * down by one full height over 200 ms. If parentView is null, nothing happens.
     */
    public void dismiss() {
        final TranslateAnimation ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0F);
        ctrlAnimation.setDuration(200);
        if(parentView != null) {
            parentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v_other_shadow.setVisibility(View.GONE);
                    parentView.setVisibility(View.GONE);
                    parentView.startAnimation(ctrlAnimation);
                }
            }, 200);
        }
    }

    public boolean isShow() {

        // True only while the sheet itself is VISIBLE; the shadow's state is not checked.
        return parentView != null && parentView.getVisibility() == View.VISIBLE;
    }

    /**
     * The reverse of dismiss(): after 200 ms it shows the shadow and the sheet, and the sheet
     * slides up over 200 ms from one full height below its laid-out place into that place.
     */
    public void show() {
        final TranslateAnimation ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0F,
                Animation.RELATIVE_TO_SELF, 0.0F);
        ctrlAnimation.setDuration(200);
        parentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                v_other_shadow.setVisibility(View.VISIBLE);
                parentView.setVisibility(View.VISIBLE);
                parentView.startAnimation(ctrlAnimation);
            }
        }, 200);
    }
}
