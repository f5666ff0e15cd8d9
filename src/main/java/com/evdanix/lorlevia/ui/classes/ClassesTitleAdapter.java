/*
 * Rows read ClassesActivity.classesList directly, the same list that ClassesHandler fills and the
 * click listener indexes.
 */
package com.evdanix.lorlevia.ui.classes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.lorlevia.entity.business.classes.Classes;

/** The class picker's rows: each of the user's classes by schedule name and class number. */
class ClassesTitleAdapter extends BaseAdapter {
    final ClassesActivity activity;

    ClassesTitleAdapter(ClassesActivity activity) {
        this.activity = activity;
    }

    /**
     * Shared with select, so the picker rows and the screen title read the same. For example,
     * schedule "Math" and class number 12 give "Math-12".
     */
    static String title(Classes classes) {
        return classes.getScheduleName() + "-" + classes.getClassNo();
    }

    @Override
    public int getCount() {
        return activity.classesList.size();
    }

    @Override
    public Classes getItem(int position) {
        return activity.classesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the platform's one-text row layout; a recycled row only gets new text.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(title(getItem(position)));
        return view;
    }
}
