package com.evdanix.lorlevia.ui.user;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Turning to the other page closes the open delete choices. */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final UserMsgActivity activity;

    PageChangeListener(UserMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.frame.setVisibility(View.GONE);
        activity.del_kuang.setVisibility(View.GONE);
    }
}
