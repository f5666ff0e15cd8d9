/*
 * Lists the activity's course history, reading historyList afresh on every call, so changes to
 * that list appear once the adapter is notified.
 */
package com.evdanix.lorlevia.ui.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.video.CourseHistory;

/** The recently studied courses: the course's title and the lecture last watched. */
class HistoryAdapter extends BaseAdapter {
    private final CourseHistoryActivity activity;

    HistoryAdapter(CourseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.historyList.size();
    }

    @Override
    public CourseHistory getItem(int position) {
        return activity.historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; otherwise the row layout is inflated without attaching
        // it, since the list attaches it itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.lorlevia_item_course_history, parent, false);
        // The course's own title is preferred; an entry with no course falls back to the title
        // stored on the history entry.
        CourseHistory history = getItem(position);
        ((TextView) view.findViewById(R.id.item_course_his_title))
                .setText(history.getCourse() != null ? history.getCourse().getTitle() : history.getTitle());
        ((TextView) view.findViewById(R.id.item_course_his_lecture)).setText(history.getLectureName());
        return view;
    }
}
