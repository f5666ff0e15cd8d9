/*
 * Pages the PublicShowActivity's sign list of days, which PublicShowHandler.byDay fills. The page
 * count, the titles and each page's day are all read from that list at call time.
 */
package com.evdanix.lorlevia.ui.live;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** The open classes' days, a page each (PublicShowFragment for the day). */
class PublicShowPagerAdapter extends FragmentPagerAdapter {
    final PublicShowActivity activity;

    PublicShowPagerAdapter(PublicShowActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return PublicShowFragment.newInstance(activity.sign.get(position));
    }

    @Override
    public int getCount() {
        return activity.sign.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the day string that byDay made from getRightDate.
        return activity.sign.get(position);
    }
}
