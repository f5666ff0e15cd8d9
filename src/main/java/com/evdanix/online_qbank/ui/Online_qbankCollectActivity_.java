package com.evdanix.online_qbank.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.evdanix.online_qbank.R;

/**
 * The AndroidAnnotations subclass of Online_qbankCollectActivity (@EActivity; no processor runs in this
 * build): once the layout is set it binds the @ViewById views, gives the @Click views their listeners
 * and runs the @AfterViews setup.
 */
public final class Online_qbankCollectActivity_ extends Online_qbankCollectActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        online_bar_back = (ImageView) findViewById(R.id.online_bar_back);
        online_my_menu = (ImageView) findViewById(R.id.online_my_menu);
        online_home_taps = (PagerSlidingTabStrip) findViewById(R.id.online_home_taps);
        online_home_viewPager = (ViewPager) findViewById(R.id.online_home_viewPager);
        my_sj = (ImageView) findViewById(R.id.my_sj);
        bar_title = (TextView) findViewById(R.id.bar_title);
        BarClickListener clicks = new BarClickListener(this);
        online_bar_back.setOnClickListener(clicks);
        online_my_menu.setOnClickListener(clicks);
        online_initView();
    }
}
