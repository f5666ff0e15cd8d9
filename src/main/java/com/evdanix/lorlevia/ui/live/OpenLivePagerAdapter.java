/*
 * Category pager of the goods screen that fetches its own titles. The constructor starts
 * getBusinessList, and until the answer arrives the title list is empty, so the pager has no
 * pages. On success the titles are rebuilt from the categories' dictionary names and the adapter
 * is notified. The tab strip is refreshed only once this adapter is the pager's.
 */
package com.evdanix.lorlevia.ui.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.openLive.BusinessBean;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;

import java.util.ArrayList;
import java.util.List;

/** The goods categories, a page each (OpenLiveFragment by position); asks the server for them when made. */
class OpenLivePagerAdapter extends FragmentPagerAdapter {
    final OpenLiveActivity activity;
    /**
     * Only the titles are kept, and their count is the page count, so each index matches the
     * category at the same index in the server's list.
     */
    final List<String> titles = new ArrayList<String>();

    OpenLivePagerAdapter(OpenLiveActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        new CourseApi().getBusinessList(new ServerHandler() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(int what, Bundle response) {
                Object res = response.getSerializable(ResponseCons.RESINFO);
                titles.clear();
                if (res instanceof List) {
                    for (BusinessBean bean : (List<BusinessBean>) res) {
                        titles.add(bean.getSysDict() != null ? bean.getSysDict().getDicName() : "");
                    }
                }
                notifyDataSetChanged();
                ViewPager pager = (ViewPager) OpenLivePagerAdapter.this.activity.findViewById(R.id.open_live_main_pager);
                // The answer can arrive before the activity has attached this adapter to its
                // pager; refreshing the strip at that point would read another adapter or none.
                if (pager != null && pager.getAdapter() == OpenLivePagerAdapter.this) {
                    ((PagerSlidingTabStrip) OpenLivePagerAdapter.this.activity.findViewById(R.id.open_live_main_tabs))
                            .notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public Fragment getItem(int position) {
        return OpenLiveFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
