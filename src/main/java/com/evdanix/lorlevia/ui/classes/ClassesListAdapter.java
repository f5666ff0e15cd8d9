/*
 * Reads chapters straight from OtherClassActivity.classChapters on every call and keeps no copy.
 * So the activity must call notifyDataSetChanged after it changes that list.
 */
package com.evdanix.lorlevia.ui.classes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.classes.ClassChapter;

/** Another class's timetable: each chapter's name and date. */
class ClassesListAdapter extends BaseAdapter {
    final OtherClassActivity activity;

    ClassesListAdapter(OtherClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.classChapters.size();
    }

    @Override
    public ClassChapter getItem(int position) {
        return activity.classChapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Both text views are set on every call, so no text
        // from an earlier chapter stays behind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.lorlevia_item_class_chapter, parent, false);
        ClassChapter chapter = getItem(position);
        ((TextView) view.findViewById(R.id.item_class_chapter_name)).setText(chapter.getChapterName());
        ((TextView) view.findViewById(R.id.item_class_chapter_date)).setText(chapter.getDate());
        return view;
    }
}
