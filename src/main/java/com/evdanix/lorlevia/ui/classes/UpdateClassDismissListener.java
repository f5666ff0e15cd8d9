/*
 * Resets the upgrade field's arrow to the down image whenever the popup closes, whether after an
 * item pick or after a second tap on the field.
 */
package com.evdanix.lorlevia.ui.classes;

import android.widget.PopupWindow;

import com.evdanix.lorlevia.R;

/** The closed class list turns the arrow back down. */
class UpdateClassDismissListener implements PopupWindow.OnDismissListener {
    final UpdateClassPupActivity activity;

    UpdateClassDismissListener(UpdateClassPupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.spinnerImage.setImageResource(R.drawable.duia_xxlist);
    }
}
