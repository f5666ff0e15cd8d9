/*
 * Refreshes the NewsFragment shown at the pager's current position. It does nothing before the
 * activity's adapter exists.
 */
package com.evdanix.kj.kjb.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.evdanix.kj.kjb.fragment.NewsFragment;

/** The forum main screen's foot: the page shown is listed again from its first topics. */
class NewsFootClickListener implements View.OnClickListener {
    private final KjbMainActivity activity;

    NewsFootClickListener(KjbMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter == null) {
            return;
        }
        // The tag follows FragmentPagerAdapter's naming, "android:switcher:<pager id>:<position>".
        // A fragment that is missing, of another type or without a view yet is skipped.
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + activity.pager.getId() + ":" + activity.pager.getCurrentItem());
        if (page instanceof NewsFragment && page.getView() != null) {
            ((NewsFragment) page).onRefresh();
        }
    }
}
