/*
 * Backs a list with the hosting fragment's otherClasses and reads that list on every call, so the
 * fragment's adapter must be notified after the list changes, as OtherClassServerHandler does.
 */
package com.evdanix.lorlevia.ui.classes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.lorlevia.entity.business.classes.Classes;

/** One page of the other-class picker: each class by schedule name and class number. */
class OtherClassAdapter extends BaseAdapter {
    final OtherClasssFragment fragment;

    OtherClassAdapter(OtherClasssFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The item-click listener also uses this as the opened timetable's title; for example,
     * schedule name A and class number 12 give A-12.
     */
    static String title(Classes classes) {
        return classes.getScheduleName() + "-" + classes.getClassNo();
    }

    @Override
    public int getCount() {
        return fragment.otherClasses.size();
    }

    @Override
    public Classes getItem(int position) {
        return fragment.otherClasses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when given, otherwise inflates the platform's one-line list row,
        // whose text1 receives the title.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(title(getItem(position)));
        return view;
    }
}
