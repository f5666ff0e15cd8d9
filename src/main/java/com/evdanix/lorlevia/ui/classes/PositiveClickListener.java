/*
 * Closes the dialog, then opens the student card with the timetable's current card and class, the
 * same route as header state 0.
 */
package com.evdanix.lorlevia.ui.classes;

import android.content.DialogInterface;

/** The missing-student-card dialog's OK: opens the student card page. */
class PositiveClickListener implements DialogInterface.OnClickListener {
    final CursorFragment fragment;

    PositiveClickListener(CursorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        HeaderClickListener.openStudentCard(fragment);
    }
}
