package com.evdanix.online_qbank.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.evdanix.online_qbank.R;

/** The tab screens' bar: back, and the menu. */
final class BarClickListener implements View.OnClickListener {
    private final Online_qbankBaseActivity activity;

    BarClickListener(Online_qbankBaseActivity activity) {
        this.activity = activity;
    }

    /** What a tab screen's AA subclass does once its layout is set: binds the views, the bar's clicks, and sets up the tabs. */
    static void bind(Online_qbankBaseActivity a) {
        a.online_bar_back = (ImageView) a.findViewById(R.id.online_bar_back);
        a.online_my_menu = (ImageView) a.findViewById(R.id.online_my_menu);
        a.online_home_taps = (PagerSlidingTabStrip) a.findViewById(R.id.online_home_taps);
        a.online_home_viewPager = (ViewPager) a.findViewById(R.id.online_home_viewPager);
        a.my_sj = (ImageView) a.findViewById(R.id.my_sj);
        a.bar_title = (TextView) a.findViewById(R.id.bar_title);
        BarClickListener clicks = new BarClickListener(a);
        a.online_bar_back.setOnClickListener(clicks);
        a.online_my_menu.setOnClickListener(clicks);
        a.online_initView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.online_bar_back) {
            activity.online_bar_back();
        } else if (v.getId() == R.id.online_my_menu) {
            activity.online_my_menu();
        }
    }
}
