/*
 * The negative button of the comment page's sign-in prompt: it closes the dialog and leaves the
 * user on the comments.
 */
package com.evdanix.lorlevia.ui.video;

import android.content.DialogInterface;

/** "Look again": the ask to sign in closes. */
class LoginNegativeClickListener implements DialogInterface.OnClickListener {
    final CourseCommentFragment fragment;

    LoginNegativeClickListener(CourseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
