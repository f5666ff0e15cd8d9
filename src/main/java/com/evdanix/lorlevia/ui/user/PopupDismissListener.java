/*
 * Restores the profession field's arrow icon whenever its list popup closes, however it was
 * closed.
 */
package com.evdanix.lorlevia.ui.user;

import android.widget.PopupWindow;

import com.evdanix.lorlevia.R;

/** The closed profession list turns its arrow back down. */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final UserInfoEditActivity activity;

    PopupDismissListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.professionImg.setImageResource(R.drawable.duia_xxlist);
    }
}
