/*
 * Builds the same row as the other-class timetable, from CursorFragment.classChapters.
 * CursorServerHandler clears and refills that list, then calls notifyDataSetChanged.
 */
package com.evdanix.lorlevia.ui.classes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.classes.ClassChapter;

/** The current class's timetable: each chapter's name and date. */
class CursorListAdapter extends BaseAdapter {
    final CursorFragment fragment;

    CursorListAdapter(CursorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.classChapters.size();
    }

    @Override
    public ClassChapter getItem(int position) {
        return fragment.classChapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.lorlevia_item_class_chapter, parent, false);
        ClassChapter chapter = getItem(position);
        ((TextView) view.findViewById(R.id.item_class_chapter_name)).setText(chapter.getChapterName());
        ((TextView) view.findViewById(R.id.item_class_chapter_date)).setText(chapter.getDate());
        return view;
    }
}
