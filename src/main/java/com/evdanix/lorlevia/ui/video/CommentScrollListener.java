/*
 * Pages comments in on demand: when scrolling stops with the last row visible, it advances the
 * fragment's shared page index and asks for that page, with the reply going to the fragment's
 * server handler.
 */
package com.evdanix.lorlevia.ui.video;

import android.widget.AbsListView;

import com.evdanix.lorlevia.api.CourseApi;

/** Scrolled to the last comment of a full page: the next page (20 a page) is asked for. */
class CommentScrollListener implements AbsListView.OnScrollListener {
    final CourseCommentFragment fragment;

    CommentScrollListener(CourseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // coms.size() == idx * 20 holds only while every loaded page was full; e.g. idx 2 with 40
        // comments asks for page 3, but 35 comments means the end was reached and nothing is asked
        // for.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1
                && fragment.coms.size() == fragment.idx * 20) {
            fragment.idx++;
            new CourseApi().getCourseComments(fragment.courseId, fragment.idx, 20, fragment.serverHandler);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
