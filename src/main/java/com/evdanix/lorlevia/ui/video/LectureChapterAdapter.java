/*
 * Flattens the fragment's chapters into one row list: each chapter takes one row, followed by one
 * row per lecture. getCount and getItem walk the chapters the same way, and getView builds plain
 * text rows, colouring the lecture whose video id matches the fragment's currentPlayId. Tapping a
 * lecture updates currentPlayId, asks the fragment's player to play it and redraws so the mark
 * moves.
 */
package com.evdanix.lorlevia.ui.video;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.lorlevia.entity.business.video.CourseChapter;
import com.evdanix.lorlevia.entity.business.video.Lecture;

/**
 * The lecture list: each chapter's name, then its lectures; the one playing is marked, and a tapped lecture
 * plays in the player.
 */
class LectureChapterAdapter extends BaseAdapter {
    private final CourseLectureListFragment fragment;

    LectureChapterAdapter(CourseLectureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        int count = 0;
        // Null chapters give zero rows, and a chapter with no lecture list still counts one row
        // for its name.
        if (fragment.chapters != null) {
            for (CourseChapter chapter : fragment.chapters) {
                count += 1 + (chapter.getLectures() == null ? 0 : chapter.getLectures().size());
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Maps a flat position into chapters: with chapters of 2 and 3 lectures, position 4 passes
        // chapter A (4 - 3 = 1) and returns chapter B's first lecture.
        for (CourseChapter chapter : fragment.chapters) {
            if (position == 0) {
                return chapter;
            }
            int lectures = chapter.getLectures() == null ? 0 : chapter.getLectures().size();
            if (position <= lectures) {
                return chapter.getLectures().get(position - 1);
            }
            position -= 1 + lectures;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled TextView is reused, so every branch must reset the text, the colour and the
        // click listener.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        row.setPadding(24, 16, 24, 16);
        Object item = getItem(position);
        if (item instanceof CourseChapter) {
            row.setText(((CourseChapter) item).getChapterName());
            row.setTextColor(Color.BLACK);
            // Chapter rows drop any listener left over from a recycled lecture row, so tapping
            // them does nothing.
            row.setOnClickListener(null);
        } else {
            final Lecture lecture = (Lecture) item;
            row.setText(lecture.getLectureName());
            boolean playing = lecture.getVideoId() != null && lecture.getVideoId().equals(fragment.currentPlayId);
            row.setTextColor(playing ? 0xFF1E9E5A : Color.DKGRAY);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.currentPlayId = lecture.getVideoId();
                    fragment.player.setUrlPlay(lecture.getVideoId());
                    notifyDataSetChanged();
                }
            });
        }
        return row;
    }
}
