/*
 * Opens the login activity with the comment fragment's host activity as the Intent's context,
 * starting it through the fragment itself.
 */
package com.evdanix.lorlevia.ui.video;

import android.content.DialogInterface;
import android.content.Intent;

import duia.lorlevia.login.ui.userlogin.login.view.LoginActivity;

/** "Sign in now": the program's login screen. */
class LoginPositiveClickListener implements DialogInterface.OnClickListener {
    final CourseCommentFragment fragment;

    LoginPositiveClickListener(CourseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
    }
}
