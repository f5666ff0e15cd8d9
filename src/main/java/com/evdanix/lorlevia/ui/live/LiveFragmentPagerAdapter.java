/*
 * Pages the fragment's ZbShangPin categories, which LiveFragmentHandler refills. Each page is
 * built from its index alone, and OpenLiveFragmentHandler finds that page's category by indexing
 * its own fetched list with the position.
 */
package com.evdanix.lorlevia.ui.live;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evdanix.lorlevia.entity.business.openLive.BusinessBean;

/** The live tab's goods categories, a page each (OpenLiveFragment by position). */
class LiveFragmentPagerAdapter extends FragmentPagerAdapter {
    final LiveFragment fragment;

    LiveFragmentPagerAdapter(LiveFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return OpenLiveFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return fragment.ZbShangPin.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        BusinessBean bean = fragment.ZbShangPin.get(position);
        // A category without a dictionary entry gets an empty title instead of failing.
        return bean.getSysDict() != null ? bean.getSysDict().getDicName() : "";
    }
}
