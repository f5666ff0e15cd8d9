/*
 * Two parallel lists: titles gives the count, the items and the names, and wrongs gives the number
 * at the same index, so wrongs must be at least as long as titles.
 */
package com.example.duia.olqbank.ui.find;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The papers holding wrong titles: each by its name, with how many of its titles are wrong. */
public class WrongPaperAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> titles;
    private final List<String> wrongs;

    public WrongPaperAdapter(Context context, List<String> titles, List<String> wrongs) {
        this.context = context;
        this.titles = titles;
        this.wrongs = wrongs;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused; otherwise a new one is made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(24, 20, 24, 20);
        // For example, "Chapter 1" with "4" shows as "Chapter 1  错题4道".
        row.setText(titles.get(position) + "  错题" + wrongs.get(position) + "道");
        return row;
    }
}
