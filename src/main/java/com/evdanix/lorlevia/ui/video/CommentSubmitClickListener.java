package com.evdanix.lorlevia.ui.video;

import android.view.View;

import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.fm.app.LorleVia;

/** The mark dialog's submit: the stars and the text go to the server as the user's comment on the course. */
class CommentSubmitClickListener implements View.OnClickListener {
    final CourseCommentFragment fragment;

    CommentSubmitClickListener(CourseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new CourseApi().addCourseComment(LorleVia.getInstance().queryCurrentUser().getId(), fragment.courseId,
                (int) fragment.dialog_comment_ratingbar.getRating(),
                fragment.dialog_comment_text_et.getText().toString(), fragment.serverHandler);
    }
}
