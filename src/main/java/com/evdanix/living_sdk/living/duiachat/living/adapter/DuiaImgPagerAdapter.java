/*
 * Pages a fixed list of ready-made views, adding each to the pager when shown and removing it when
 * dropped.
 */
package com.evdanix.living_sdk.living.duiachat.living.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The chat's emoticon and gift pages: one page per view given.
 */
public class DuiaImgPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public DuiaImgPagerAdapter(List<View> views) {
        // The list is kept as passed, not copied; changing it needs notifyDataSetChanged.
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // The same view object is reused, so it must have no other parent when added, or addView
        // throws.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
