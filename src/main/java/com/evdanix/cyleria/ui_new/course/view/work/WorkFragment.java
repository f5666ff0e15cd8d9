package com.evdanix.cyleria.ui_new.course.view.work;

import android.view.View;

import com.evdanix.cyleria.ui_new.course.view.base.ClassBaseFragment;

/**
 * 作业: the homework page of a class, the chapters the student bought with each lesson's homework
 * (ClassBaseFragment's list in its homework form, type 2). It has no top view and does not collapse.
 */
public class WorkFragment extends ClassBaseFragment {

    @Override
    protected int getFragmentType() {
        return 2;
    }

    @Override
    protected View getTopView() {
        return null;
    }

    @Override
    protected int getCollapseDistance() {
        return 0;
    }

    @Override
    protected void onOffsetFraction(float fraction) {

    }
}
