package com.evdanix.lorlevia.ui.classes;

import android.widget.PopupWindow;

import com.evdanix.lorlevia.R;

/** The class picker closed: its arrow points down again. */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ClassesActivity activity;

    PopupDismissListener(ClassesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.select_title_img.setImageResource(R.drawable.duia_xxlist);
    }
}
