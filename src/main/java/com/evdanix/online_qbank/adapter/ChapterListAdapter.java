package com.evdanix.online_qbank.adapter;

import android.content.Context;

import com.example.duia.olqbank.adapter.ChapterGridAdapter;
import com.example.duia.olqbank.bean.Paper;

import java.util.List;

/** The online chapter page's papers of a chapter, as list rows (the grid's cells). */
public class ChapterListAdapter extends ChapterGridAdapter {

    public ChapterListAdapter(Context context, List<Paper> papers) {
        super(context, papers);
    }
}
