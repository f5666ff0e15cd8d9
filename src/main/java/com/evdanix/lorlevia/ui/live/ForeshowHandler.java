/*
 * Turns the server's list of coming open classes into this screen's day tabs. onSuccess hands the
 * response to PublicShowHandler.byDay, which refills the activity's sign list and its three
 * per-day lists. The pager and tab strip then redraw from sign through ForeshowPagerAdapter. An
 * empty result or a failure hides the progress and shows the no-data view instead.
 */
package com.evdanix.lorlevia.ui.live;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.fm.http.ServerHandler;

/** The coming open classes' answer: their days become the screen's tabs; none shows the empty picture. */
class ForeshowHandler extends ServerHandler {
    final PublicShowForeshowActivity activity;

    ForeshowHandler(PublicShowForeshowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        PublicShowHandler.byDay(PublicShowHandler.lives(response), activity.sign,
                java.util.Arrays.asList(activity.ZbShangPin1, activity.ZbShangPin2, activity.ZbShangPin3));
        activity.progressBar.setVisibility(View.GONE);
        // With no days the content layout is hidden and the method returns before it touches the
        // pager.
        if (activity.sign.isEmpty()) {
            activity.findViewById(R.id.frag_main_no_data_open).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.live_open_lin).setVisibility(View.GONE);
            return;
        }
        ViewPager pager = (ViewPager) activity.findViewById(R.id.living_frag_pager2);
        // The adapter is notified first because the tab strip rebuilds its tabs from the pager's
        // adapter, so it must see the new day count and titles.
        pager.getAdapter().notifyDataSetChanged();
        ((PagerSlidingTabStrip) activity.findViewById(R.id.living_frag_tabs2)).notifyDataSetChanged();
    }

    @Override
    public void onFail(String errMsg) {
        activity.progressBar.setVisibility(View.GONE);
        activity.findViewById(R.id.frag_main_no_data_open).setVisibility(View.VISIBLE);
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
