/*
 * Shows the papers given in the same row layout as the homework lists: the paper name and its
 * question count followed by a unit. setData only swaps the list without notifying, so the list
 * view redraws only when the caller notifies it.
 */
package com.evdanix.qbank.question_bank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.bean.Paper;

import java.util.ArrayList;
import java.util.List;

/** A subject's past papers: each one's name and how many questions it has. */
public class ExerciseAdapter extends BaseAdapter {
    private final Context context;
    private List<Paper> papers;

    public ExerciseAdapter(Context context, List<Paper> papers) {
        this.context = context;
        setData(papers);
    }

    public void setData(List<Paper> papers) {
        // A null list is taken as empty.
        this.papers = papers != null ? papers : new ArrayList<Paper>();
    }

    @Override
    public int getCount() {
        return papers.size();
    }

    @Override
    public Object getItem(int position) {
        return papers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the paper's id, unlike HomeworkPaperAdapter, which uses the position.
        return papers.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.qbank_item_homework_paper, parent, false);
        }
        Paper paper = papers.get(position);
        ((TextView) convertView.findViewById(IdRes.qbank_homework_paper_name)).setText(paper.getPaperName());
        ((TextView) convertView.findViewById(IdRes.qbank_homework_paper_count)).setText(paper.getTitleCount() + "题");
        return convertView;
    }
}
