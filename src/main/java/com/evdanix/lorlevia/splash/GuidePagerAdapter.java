/*
 * Serves a fixed list of prebuilt views to a ViewPager. instantiateItem attaches the view at a
 * position and returns that same view as the page key, isViewFromObject matches keys by identity,
 * and destroyItem detaches the view again.
 */
package com.evdanix.lorlevia.splash;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @description viewPager 填充器
 */
public class GuidePagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    public GuidePagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView(views.get(arg1));
        return views.get(arg1);
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        // Positions at or past the list size are ignored rather than indexed.
        if (arg1 < getCount()) {
            ((ViewPager) arg0).removeView(views.get(arg1));
        }
    }
}
