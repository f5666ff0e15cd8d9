package com.evdanix.lorlevia.ui.video;

import android.widget.PopupWindow;

import com.evdanix.lorlevia.R;

/** The subject picker closed: the title's arrow points down again. */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CourseListActivity activity;

    PopupDismissListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.select_title_img.setImageResource(R.drawable.duia_xxlist);
    }
}
