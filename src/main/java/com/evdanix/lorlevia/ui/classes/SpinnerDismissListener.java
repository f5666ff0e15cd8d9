/*
 * Resets the month field's arrow to the down image on every dismissal, whether it follows a month
 * pick or a second tap on the field.
 */
package com.evdanix.lorlevia.ui.classes;

import android.widget.PopupWindow;

import com.evdanix.lorlevia.R;

/** The closed month list turns the arrow back down. */
class SpinnerDismissListener implements PopupWindow.OnDismissListener {
    final SuspensionPupActivity activity;

    SpinnerDismissListener(SuspensionPupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.spinnerArrow.setImageResource(R.drawable.duia_xxlist);
    }
}
