/*
 * A course-tab fragment that reports type 1 to its base class and opts out of the collapsing
 * header: it has no top view, zero collapse distance and ignores offset changes.
 */
package com.evdanix.cyleria.ui_new.course.view.other;

import android.view.View;

import com.evdanix.cyleria.ui_new.course.view.base.ClassBaseFragment;

public class OtherFragment extends ClassBaseFragment {

    @Override
    protected int getFragmentType() {
        return 1;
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
