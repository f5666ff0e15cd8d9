/*
 * Routes the comment page's server replies by request code onto the fragment's shared state: the
 * comment list and page index it shares with the scroll listener, the adapter, the progress bar
 * and the mark dialog. Failures and exceptions both end in a hidden progress bar and a toast.
 */
package com.evdanix.lorlevia.ui.video;

import android.os.Bundle;
import android.view.View;

import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.video.Course;
import com.evdanix.lorlevia.entity.business.video.CourseComment;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * The comment page's answers: a page of comments (the first replaces the list), the course's details (stored,
 * then its mark count on the header), a kept comment (the dialog closes and the comments load again).
 */
class CommentServerHandler extends ServerHandler {
    final CourseCommentFragment fragment;

    CommentServerHandler(CourseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int what, Bundle response) {
        Object res = response.getSerializable(ResponseCons.RESINFO);
        if (what == CourseApi.COURSE_COMMENTS) {
            // Page 1 replaces the list and later pages append; idx was already advanced by whoever
            // sent the request, so this reads the page being answered.
            if (fragment.idx == 1) {
                fragment.coms.clear();
            }
            // A reply that is not a list adds nothing, but the adapter is still told to refresh.
            if (res instanceof List) {
                fragment.coms.addAll((List<CourseComment>) res);
            }
            fragment.commentAdapter.notifyDataSetChanged();
        } else if (what == CourseApi.COURSE_DETAIL && res instanceof Course) {
            fragment.progressBar.setVisibility(View.GONE);
            try {
                DB.getDB().saveOrUpdate(res);
            } catch (DbException e) {
                e.printStackTrace();
                // A store failure shows its message as a toast, yet the header is still rebuilt
                // from whatever the store holds.
                onFail(String.valueOf(e.getMessage()));
            }
            fragment.initDataByDB();
            fragment.updateHeader();
        } else if (what == CourseApi.ADD_COMMENT) {
            fragment.scoreDialog.dismiss();
            // After a new comment, paging restarts at page 1 so the reply clears the list and the
            // new comment can appear.
            fragment.idx = 1;
            new CourseApi().getCourseComments(fragment.courseId, 1, 20, this);
        }
    }

    @Override
    public void onFail(String errMsg) {
        fragment.progressBar.setVisibility(View.GONE);
        // The fragment may be detached when the reply lands; then no toast is shown, though the
        // progress bar is still hidden.
        if (fragment.getActivity() != null) {
            ToastUtils.show(fragment.getActivity(), errMsg, 0);
        }
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
