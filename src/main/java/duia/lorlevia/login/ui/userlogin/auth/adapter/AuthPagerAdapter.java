/*
 * Supplies the fragments of the auth screen's ViewPager, creating a new one each time the pager
 * asks for a page, and a blank tab view for its indicator. The page count comes from the caller
 * rather than from the four fragment types.
 */
package duia.lorlevia.login.ui.userlogin.auth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.lorlevia.login.ui.userlogin.auth.view.AuthPhoneFragment;
import duia.lorlevia.login.ui.userlogin.auth.view.AuthPlanFragment;
import duia.lorlevia.login.ui.userlogin.auth.view.AuthSetPWFragment;
import duia.lorlevia.login.ui.userlogin.auth.view.AuthVcodeFragment;

/**
 * The pages of a third-party user's registration in order: phone and nickname (0), code (1), password
 * (2), plan (3); the indicator's tabs are plain views (the pages move by the flow's events).
 */
public class AuthPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final Context context;
    private final int count;

    public AuthPagerAdapter(FragmentManager fm, Context context, int count) {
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
        // A reused tab view is returned as is; a new one is an empty View, so the tabs show
        // nothing.
        return convertView != null ? convertView : new View(context);
    }

    @Override
    public Object getFragmentForPage(int position) {
        switch (position) {
            case 0:
                return new AuthPhoneFragment();
            case 1:
                return new AuthVcodeFragment();
            case 2:
                return new AuthSetPWFragment();
            // Any position from 3 on gets the plan page; with a count of 4, positions 0 to 3 map
            // one to one.
            default:
                return new AuthPlanFragment();
        }
    }
}
