/*
 * Drives the transfer popup's steps by the clicked view's id: close the popup, move from the first
 * panel to the reason panel, or submit.
 */
package com.evdanix.lorlevia.ui.classes;

import android.view.View;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.fm.app.LorleVia;

/** The transfer popup's buttons: close; go on to the reason; send the transfer with its reason. */
class PrivilegeClickListener implements View.OnClickListener {
    final PrivilegeFragment fragment;

    PrivilegeClickListener(PrivilegeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.change_classes_ib_close) {
            fragment.changeClassPup.dismiss();
        } else if (id == R.id.change_classes1_submit) {
            // Hiding panel 1 and showing panel 2 moves to the reason step;
            // PrivilegeHandler.openNext sets them back each time the popup opens.
            fragment.change_classes1_ll.setVisibility(View.GONE);
            fragment.change_classes2_ll.setVisibility(View.VISIBLE);
        } else if (id == R.id.change_classes2_submit) {
            // Sends the current user's id, the class id and the typed reason, and the reply goes
            // to the fragment's serverHandler.
            new CourseApi().submitChangeClass(LorleVia.getInstance().queryCurrentUser().getId(),
                    fragment.currentClassId, fragment.change_classes_reason_et.getText().toString(),
                    fragment.serverHandler);
        }
    }
}
