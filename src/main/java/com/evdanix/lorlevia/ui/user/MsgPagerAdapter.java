/*
 * Supplies the message screen's two tabs, each a UserMsgFragment made for its position.
 */
package com.evdanix.lorlevia.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evdanix.lorlevia.R;

/** The message screen's two pages: the courseware box (forum topics) and the system messages. */
class MsgPagerAdapter extends FragmentPagerAdapter {
    private final UserMsgActivity activity;

    MsgPagerAdapter(UserMsgActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the page's fragment is not yet held by the
        // manager, so a new instance per call is expected.
        return UserMsgFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gets the courseware title; any other gets the system one.
        return activity.getString(position == 0 ? R.string.user_msg_tab_kjb : R.string.user_msg_tab_sys);
    }
}
