/*
 * Supplies the five registration pages to the indicator pager and remembers each fragment it
 * creates, so the screen can ask which page is showing. getFragmentForPage stores every new page
 * in its slot, replacing any earlier one for that position. getCurrentFragment then scans those
 * slots for the page the pager marked visible. The page count is fixed by the array's length.
 */
package duia.lorlevia.login.ui.userlogin.register.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.lorlevia.login.ui.userlogin.register.view.RegisterPhoneFragment;
import duia.lorlevia.login.ui.userlogin.register.view.RegisterPlanFragment;
import duia.lorlevia.login.ui.userlogin.register.view.RegisterSetNickFragment;
import duia.lorlevia.login.ui.userlogin.register.view.RegisterSetPWFragment;
import duia.lorlevia.login.ui.userlogin.register.view.RegisterVcodeFragment;

/**
 * The pages of the multi-page registration in the order their events move through them: phone (0),
 * code (1), password (2), nickname (3), plan (4). The indicator's tabs are plain views.
 */
public class RegisterPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final Context context;
    /**
     * Slots are indexed by position, and a slot stays null until the pager asks for that page.
     */
    private final Fragment[] pages = new Fragment[5];

    public RegisterPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        // With five slots, the default branch below only ever serves position 4.
        return pages.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Reuses a tab view when one is handed back, otherwise makes an empty View, so the tabs
        // show nothing.
        return convertView != null ? convertView : new View(context);
    }

    @Override
    public Object getFragmentForPage(int position) {
        Fragment page;
        switch (position) {
            case 0:
                page = new RegisterPhoneFragment();
                break;
            case 1:
                page = new RegisterVcodeFragment();
                break;
            case 2:
                page = new RegisterSetPWFragment();
                break;
            case 3:
                page = new RegisterSetNickFragment();
                break;
            default:
                page = new RegisterPlanFragment();
                break;
        }
        // Overwrites the slot, so getCurrentFragment only sees the latest fragment made for a
        // position.
        pages[position] = page;
        return page;
    }

    /** The page on screen: the one the pager marked visible to the user. */
    public Fragment getCurrentFragment() {
        // Scans in position order and returns the first visible page; null when no page has been
        // created or none is marked visible.
        for (Fragment page : pages) {
            if (page != null && page.getUserVisibleHint()) {
                return page;
            }
        }
        return null;
    }
}
