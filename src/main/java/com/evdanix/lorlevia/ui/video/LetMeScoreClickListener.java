package com.evdanix.lorlevia.ui.video;

import android.view.View;

import com.evdanix.lorlevia.fm.app.LorleVia;

/** "Let me mark it": a signed-in user gets the mark dialog, anyone else the ask to sign in. */
class LetMeScoreClickListener implements View.OnClickListener {
    final CourseCommentFragment fragment;

    LetMeScoreClickListener(CourseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (LorleVia.getInstance().isLogin()) {
            fragment.scoreDialog.show();
        } else {
            fragment.dialog();
        }
    }
}
