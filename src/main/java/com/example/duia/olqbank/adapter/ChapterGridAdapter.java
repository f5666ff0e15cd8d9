package com.example.duia.olqbank.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Paper;

import java.util.List;

/** A chapter's papers, one cell each, by name; refresh() redraws them. */
public class ChapterGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<Paper> papers;

    public ChapterGridAdapter(Context context, List<Paper> papers) {
        this.context = context;
        this.papers = papers;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return papers == null ? 0 : papers.size();
    }

    @Override
    public Object getItem(int position) {
        return papers.get(position);
    }

    @Override
    public long getItemId(int position) {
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
