/*
 * Supplies the phone-bind screen's pages to the indicator pager by position: 0 is the phone page,
 * 1 the code page, and every later position the nickname page. The number of pages comes from the
 * caller rather than from the switch. A count of 3 maps one-to-one onto the three pages, while a
 * larger count would repeat the nickname page.
 */
package duia.lorlevia.login.ui.userlogin.bind.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.lorlevia.login.ui.userlogin.bind.view.BindPhoneFragment;
import duia.lorlevia.login.ui.userlogin.bind.view.BindSetNickFragment;
import duia.lorlevia.login.ui.userlogin.bind.view.BindVcodeFragment;

/**
 * The pages of the phone bind in order: phone (0), code (1), nickname (2); the indicator's tabs are
 * plain views (the pages move by the flow's events).
 */
public class BindPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final Context context;
    private final int count;

    /**
     * count is the number of pages the pager asks for; nothing checks it against the three page
     * kinds.
     */
    public BindPagerAdapter(FragmentManager fm, Context context, int count) {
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
        // Reuses a tab view when the indicator hands one back, otherwise makes an empty View, so
        // the tabs show nothing.
        return convertView != null ? convertView : new View(context);
    }

    @Override
    public Object getFragmentForPage(int position) {
        // A new fragment is built on each call; positions 2 and up all fall to the default branch.
        switch (position) {
            case 0:
                return new BindPhoneFragment();
            case 1:
                return new BindVcodeFragment();
            default:
                return new BindSetNickFragment();
        }
    }
}
