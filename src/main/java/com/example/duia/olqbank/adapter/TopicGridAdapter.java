/*
 * Serves a list of papers to a grid, one padded TextView with each paper's name, reusing a
 * recycled TextView when it gets one.
 */
package com.example.duia.olqbank.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Paper;

import java.util.List;

/** The topic page's papers, one grid cell each, by name. */
public class TopicGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<Paper> papers;

    public TopicGridAdapter(Context context, List<Paper> papers) {
        this.context = context;
        this.papers = papers;
    }

    @Override
    public int getCount() {
        // A null paper list shows an empty grid instead of failing.
        return papers == null ? 0 : papers.size();
    }

    @Override
    public Object getItem(int position) {
        return papers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands as item id; the paper's own id is read through getItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        name.setPadding(24, 24, 24, 24);
        name.setText(papers.get(position).getName());
        return name;
    }
}
