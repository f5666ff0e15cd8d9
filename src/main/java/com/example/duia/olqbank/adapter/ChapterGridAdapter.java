package com.example.duia.olqbank.adapter;

import android.content.Context;

import com.example.duia.olqbank.bean.Paper;

import java.util.List;

/** A chapter's papers, one cell each, by name (the topic page's grid cells); refresh() redraws them. */
public class ChapterGridAdapter extends TopicGridAdapter {

    public ChapterGridAdapter(Context context, List<Paper> papers) {
        super(context, papers);
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
