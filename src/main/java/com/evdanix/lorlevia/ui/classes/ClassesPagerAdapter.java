/*
 * Two fixed pages, each a new OtherClasssFragment built from its position alone. Page 0 is titled
 * with the open-classes string and page 1 with the closed-classes string.
 */
package com.evdanix.lorlevia.ui.classes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evdanix.lorlevia.R;

/** The other-class picker's pages: the user's other running classes, then the finished ones. */
class ClassesPagerAdapter extends FragmentPagerAdapter {
    final OtherClassSelectFragmentDialog dialog;

    ClassesPagerAdapter(OtherClassSelectFragmentDialog dialog, FragmentManager fm) {
        super(fm);
        this.dialog = dialog;
    }

    @Override
    public Fragment getItem(int position) {
        return OtherClasssFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // The count is fixed at 2, so any position other than 0 gets the closed-classes title.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dialog.getString(position == 0 ? R.string.other_classes_open : R.string.other_classes_close);
    }
}
