package com.evdanix.lorlevia.ui.classes;

import android.view.View;

/** The timetable's foot: opens the picker of the user's other classes. */
class FootClickListener implements View.OnClickListener {
    final CursorFragment fragment;

    FootClickListener(CursorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OtherClassSelectFragmentDialog.newInstance().show(fragment.getFragmentManager(), "OtherClassSelectFragment");
    }
}
