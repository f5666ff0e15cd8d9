/*
 * Feeds the comment list from the fragment's shared coms list, which the comment server handler
 * fills and this adapter only reads. Each row reuses the course-history row layout: a formatted
 * head line goes in its title view and the comment text in its lecture view.
 */
package com.evdanix.lorlevia.ui.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.video.CourseComment;

/** A course's comments: who wrote it, the mark and when, then the text. */
class CommentAdapter extends BaseAdapter {
    private final CourseCommentFragment fragment;

    CommentAdapter(CourseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Reads the fragment's list live, so the count changes only after coms is altered and
        // notifyDataSetChanged is called.
        return fragment.coms.size();
    }

    @Override
    public CourseComment getItem(int position) {
        return fragment.coms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.lorlevia_item_course_history, parent, false);
        CourseComment comment = getItem(position);
        // A comment without a user still renders, with an empty name in the formatted head.
        String name = comment.getUser() != null ? comment.getUser().getUsername() : "";
        ((TextView) view.findViewById(R.id.item_course_his_title)).setText(
                parent.getContext().getString(R.string.comment_item_head, name, comment.getCourseScore(),
                        comment.getCommentTime()));
        ((TextView) view.findViewById(R.id.item_course_his_lecture)).setText(comment.getComment());
        return view;
    }
}
