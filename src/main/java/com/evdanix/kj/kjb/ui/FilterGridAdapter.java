/*
 * Subclasses supply only label(). The adapter holds the choices and the one selected position, and
 * marks that row through the view's selected state. A new TextView is built only when the recycled
 * view is not one.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** A grid of the topic list's filter choices (times, subjects, teachers); the chosen one is marked. */
abstract class FilterGridAdapter<T> extends BaseAdapter {
    final ShaiXuanActivity activity;
    private final List<T> items;
    private final Context context;
    /**
     * The marked choice's position; a value outside the list marks no row.
     */
    private int selected;

    FilterGridAdapter(ShaiXuanActivity activity, List<T> items, Context context, int selected) {
        this.activity = activity;
        this.items = items;
        this.context = context;
        this.selected = selected;
    }

    /** The choice's label. */
    abstract String label(T item);

    /**
     * The redraw clears the old mark and shows the new one.
     */
    void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(label(getItem(position)));
        view.setSelected(position == selected);
        return view;
    }
}
