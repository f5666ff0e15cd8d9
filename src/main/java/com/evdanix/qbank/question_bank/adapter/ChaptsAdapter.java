/*
 * Lists the chapters given; each row shows the chapter name and a "done/total" text. That text is
 * made on a row's first draw and cached in a SparseArray keyed by position, so later draws reuse
 * it even if the chapter's counts changed. Because the cache is keyed by position, not by chapter,
 * texts made before setData stay with their positions until resetState clears them.
 */
package com.evdanix.qbank.question_bank.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.bean.Chapts;

import java.util.ArrayList;
import java.util.List;

/**
 * A subject's chapters: each one's name and how many of its papers were done of how many. The row texts
 * are kept once made; {@link #resetState} forgets them so the rows are made again from the data.
 */
public class ChaptsAdapter extends BaseAdapter {
    private final Context context;
    private List<Chapts> chapters;
    /**
     * Cache of "done/total" texts by list position, emptied only by resetState.
     */
    private final SparseArray<String> progress = new SparseArray<String>();

    public ChaptsAdapter(Context context, ArrayList<Chapts> chapters) {
        this.context = context;
        setData(chapters);
    }

    public void setData(List<Chapts> chapters) {
        // A null list is taken as empty.
        this.chapters = chapters != null ? chapters : new ArrayList<Chapts>();
    }

    public void resetState() {
        progress.clear();
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return chapters.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.qbank_item_homework_paper, parent, false);
        }
        Chapts chapter = chapters.get(position);
        String text = progress.get(position);
        if (text == null) {
            // E.g. done "3" with a null total gives "3/0".
            text = orZero(chapter.getDonePaperNum()) + "/" + orZero(chapter.getPaperNum());
            progress.put(position, text);
        }
        ((TextView) convertView.findViewById(IdRes.qbank_homework_paper_name)).setText(chapter.getName());
        ((TextView) convertView.findViewById(IdRes.qbank_homework_paper_count)).setText(text);
        return convertView;
    }

    private static String orZero(String value) {
        // A null or empty count is shown as "0".
        return value == null || value.isEmpty() ? "0" : value;
    }
}
