/*
 * Binds one day's lessons into a list row each: the start–end time, course, chapter and a state
 * label. A tap on a row posts that Lesson on the event bus for whatever screen listens.
 */
package com.evdanix.banji.ui.coursecalendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.banji.R;

import java.util.List;

import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.model.Lesson;

/** The chosen day's lessons of the course calendar: time, course, chapter and state; a tap posts the lesson. */
public class CourseCalendarAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so a caller that changes this list must notify the adapter
     * before the rows follow.
     */
    private final List<Lesson> lessons;

    public CourseCalendarAdapter(List<Lesson> lessons) {
        this.lessons = lessons;
    }

    @Override
    public int getCount() {
        return lessons.size();
    }

    @Override
    public Lesson getItem(int position) {
        return lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a null convertView is inflated once, and otherwise every field below
        // is rewritten so nothing of the previous lesson remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_calendar, parent, false);
        }
        final Lesson lesson = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_course_time)).setText(lesson.getStartTime() + "-" + lesson.getEndTime());
        ((TextView) convertView.findViewById(R.id.tv_course_name)).setText(lesson.getCourseName());
        ((TextView) convertView.findViewById(R.id.tv_chapter_name)).setText(lesson.getChapterName());
        int[] states = {R.string.calendar_lesson_not_started, R.string.calendar_lesson_living, R.string.calendar_lesson_replay};
        TextView state = convertView.findViewById(R.id.tv_course_state);
        // State indexes the three labels (0 not started, 1 live, 2 replay); any other value, such
        // as -1 or 3, falls back to not started instead of throwing.
        state.setText(lesson.getState() >= 0 && lesson.getState() < states.length ? states[lesson.getState()] : R.string.calendar_lesson_not_started);
        // Set on every bind so a recycled row posts the lesson it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.post(lesson);
            }
        });
        return convertView;
    }
}
