/*
 * Supplies the reset flow's pages to an indicator pager. The page count is set by the caller, and
 * each position is mapped to a new fragment. The indicator's tabs are empty views, because the
 * pages are changed by code.
 */
package duia.lorlevia.login.ui.userlogin.retrieve.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.lorlevia.login.ui.userlogin.retrieve.view.RetrievePhoneFragment;
import duia.lorlevia.login.ui.userlogin.retrieve.view.RetrieveSetPWFragment;
import duia.lorlevia.login.ui.userlogin.retrieve.view.RetrieveVcodeFragment;

/**
 * The pages of the multi-page password reset in order: phone (0), code (1), new password (2); the
 * indicator's tabs are plain views (the pages move by the flow's events).
 */
public class RetrieveFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * Used only to build the empty tab views.
     */
    private final Context context;
    /**
     * This count is the pager's count. Any position from 2 up gets the new-password page, so a
     * count above 3 would repeat that page.
     */
    private final int count;

    public RetrieveFragmentAdapter(FragmentManager fm, Context context, int count) {
        super(fm);
        this.context = context;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // An existing tab view is reused when one is given; otherwise a blank View is made.
        return convertView != null ? convertView : new View(context);
    }

    @Override
    public Object getFragmentForPage(int position) {
        // Every call builds a new fragment.
        switch (position) {
            case 0:
                return new RetrievePhoneFragment();
            case 1:
                return new RetrieveVcodeFragment();
            default:
                return new RetrieveSetPWFragment();
        }
    }
}
