/*
 * Shows the activity's shared courses list, which the activity reloads from the store and this
 * adapter only reads. Rows reuse the course-history layout, with the title in the title view and
 * the lecture count, formatted through a string resource, in the second view.
 */
package com.evdanix.lorlevia.ui.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.video.Course;

/** A subject's courses: the title and the number of lectures. */
class CourseListAdapter extends BaseAdapter {
    private final CourseListActivity activity;

    CourseListAdapter(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.courses.size();
    }

    @Override
    public Course getItem(int position) {
        return activity.courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rewritten in full, so both text views are always set for the new
        // position.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.lorlevia_item_course_history, parent, false);
        Course course = getItem(position);
        ((TextView) view.findViewById(R.id.item_course_his_title)).setText(course.getTitle());
        ((TextView) view.findViewById(R.id.item_course_his_lecture))
                .setText(activity.getString(R.string.course_list_lecture_num, course.getLectureNum()));
        return view;
    }
}
