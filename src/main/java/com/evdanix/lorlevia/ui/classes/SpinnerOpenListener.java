package com.evdanix.lorlevia.ui.classes;

import android.view.View;

import com.evdanix.lorlevia.R;

/** Opens the suspension's month list under its field (or closes it), turning the arrow. */
class SpinnerOpenListener implements View.OnClickListener {
    final SuspensionPupActivity activity;

    SpinnerOpenListener(SuspensionPupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.spinnerPopup.isShowing()) {
            activity.spinnerPopup.dismiss();
        } else {
            activity.spinnerPopup.showAsDropDown(activity.spinnerLayout);
            activity.spinnerArrow.setImageResource(R.drawable.duia_toplist);
        }
    }
}
