package com.evdanix.lorlevia.ui.classes;

import android.view.View;

import com.evdanix.lorlevia.R;

/** Opens the list of classes to move up to under its field (or closes it), turning the arrow. */
class UpdateClassSpinnerClickListener implements View.OnClickListener {
    final UpdateClassPupActivity activity;

    UpdateClassSpinnerClickListener(UpdateClassPupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        } else {
            activity.popupWindow.showAsDropDown(activity.spinnerLayout);
            activity.spinnerImage.setImageResource(R.drawable.duia_toplist);
        }
    }
}
