package com.evdanix.lorlevia.ui.classes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evdanix.lorlevia.R;

/**
 * The class screen's pages: the timetable and the teacher; for one of the user's own classes also the
 * class services. Pages are rebuilt when the current class changes.
 */
class ClassesPagerAdapter2 extends FragmentPagerAdapter {
    final ClassesActivity activity;

    ClassesPagerAdapter2(ClassesActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return CursorFragment.newInstance();
            case 1:
                return ClassesTeacherFragment.newInstance();
            default:
                return PrivilegeFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return activity.isOther ? 2 : 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int[] titles = {R.string.classesact_course, R.string.classesact_eacher, R.string.classesact_privilege};
        return activity.getString(titles[position]);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
